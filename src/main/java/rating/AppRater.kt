package rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.config.AppConfig
import com.melnotix.my.R

/**
 * Asks the user to rate the app once it has been launched [setLaunchesUntilPrompt] times and
 * [setDaysUntilPrompt] days have passed since the first launch. The counts live in the
 * "apprater" preferences; "Rate now" and "Rate never" end the prompting, "Rate later" only
 * closes the dialog.
 */
class AppRater(private val context: Context, private val packageName: String) {

    private var daysUntilPrompt = 0
    private var launchesUntilPrompt = 0

    fun setDaysUntilPrompt(days: Int) {
        daysUntilPrompt = days
    }

    fun setLaunchesUntilPrompt(launches: Int) {
        launchesUntilPrompt = launches
    }

    // Counts one launch and shows the prompt when both thresholds are reached.
    fun appLaunched() {
        val prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE)
        if (prefs.getBoolean("dontshowagain", false)) {
            return
        }
        val launchCount = prefs.getLong("launch_count", 0) + 1
        var firstLaunch = prefs.getLong("date_firstlaunch", 0)
        if (firstLaunch == 0L) {
            firstLaunch = System.currentTimeMillis()
        }
        prefs.edit().putLong("launch_count", launchCount).putLong("date_firstlaunch", firstLaunch).apply()
        if (launchCount >= launchesUntilPrompt
            && System.currentTimeMillis() >= firstLaunch + daysUntilPrompt * 24L * 60 * 60 * 1000
        ) {
            showRateDialog()
        }
    }

    private fun showRateDialog() {
        AlertDialog.Builder(context, R.style.MudahDialogStyle)
            .setTitle(R.string.rate_title)
            .setMessage(R.string.rate_explanation)
            .setPositiveButton(R.string.rate_now) { dialog, _ ->
                stopPrompting()
                openStorePage()
                dialog.dismiss()
            }
            .setNeutralButton(R.string.rate_later) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(R.string.rate_never) { dialog, _ ->
                stopPrompting()
                dialog.dismiss()
            }
            .show()
    }

    private fun stopPrompting() {
        context.getSharedPreferences("apprater", Context.MODE_PRIVATE)
            .edit().putBoolean("dontshowagain", true).apply()
    }

    private fun openStorePage() {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.playStoreBaseUrl + packageName)))
        }
    }
}
