/*
 * Handles intents: reads Serializable extras across API levels and opens a deep link or URL with
 * ACTION_VIEW. A missing handler app is reported to CrashReporter instead of being thrown, and
 * IntentUtils forwards to the extensions for Java-style callers.
 */
package app.ui.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.melnotix.core.utils.CrashReporter
import java.io.Serializable

fun <T : Serializable> Intent.getSerializableExtraCompat(
    name: String,
    clazz: Class<T>
): T? {
    // API 33 added the typed getSerializableExtra; older levels fall back to the deprecated
    // untyped call with a cast.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(name, clazz)
    } else {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        getSerializableExtra(name) as? T
    }
}

fun Context.openDeepLink(deeplink: String?) {
    try {
        startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                // A null deeplink leaves data unset, giving a bare ACTION_VIEW intent.
                data = deeplink?.let { Uri.parse(it) }
            }
        )
    } catch (exception: ActivityNotFoundException) {
        CrashReporter.apply {
            // The link text is attached as a key before the exception is recorded, so the report
            // carries it.
            setStringKey("deeplink", deeplink ?: "deeplink is null")
            recordException(exception)
        }
    }
}

fun Context.openUrl(url: String) {
    try {
        startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                // NEW_TASK lets this start from a non-Activity context such as the application
                // context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse(url)
            }
        )
    } catch (exception: ActivityNotFoundException) {
        CrashReporter.recordException(exception)
    }
}

/** Static-style entry points for callers that write `IntentUtils.x(context, ...)`. */
object IntentUtils {
    @JvmStatic
    fun openDeepLink(context: Context, deeplink: String?) = context.openDeepLink(deeplink)

    @JvmStatic
    fun openUrl(context: Context, url: String) = context.openUrl(url)
}
