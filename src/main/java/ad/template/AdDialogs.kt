package ad.template

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.config.AppConfig
import app.databinding2.ActionTextBinding
import app.databinding2.OptionTextBinding
import app.databinding2.QuadTextBinding
import app.databinding2.TripleTextBinding
import com.melnotix.my.R
import html.HtmlFormatter
import app.tracking.model.ApiError2
import app.ui.util.IntentUtils

/**
 * AdDialogs.kt
 * Provides centralized dialog management for ad insertion
 */
class AdDialogs {

    /**
     * Show Proniaga error dialog
     *
     * @param context The context
     * @param apiError The API error containing title and detail
     */
    fun showProniagaError(context: Context, apiError: ApiError2) {
        // The layout is inflated without a parent, so the root's layout params are not applied.
        // The width is set on the window after showing instead.
        val errorBinding = DataBindingUtil.inflate<QuadTextBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_proniaga_error, null, false
        )
        val alertDialog = AlertDialog.Builder(context, 0).create()
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setView(errorBinding?.root)
        alertDialog.setCancelable(true)
        alertDialog.show()
        // The dialog takes 85% of the screen width, so a 1080 px wide screen gives 918 px.
        // setLayout is called after show(), because the dialog sets its own window layout when
        // shown.
        val width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
        alertDialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        errorBinding?.fourthTextView?.text = apiError.title
        errorBinding?.thirdTextView?.text = HtmlFormatter.toSpanned(apiError.detail)
        // This button dismisses the dialog and then opens the sign-in page.
        errorBinding?.secondTextView?.setOnClickListener {
            alertDialog.dismiss()
            IntentUtils.openUrl(context, "https://ua.marketplace.example/?signin=1")
        }
        // This button only dismisses the dialog.
        errorBinding?.firstTextView?.setOnClickListener { alertDialog.dismiss() }
    }

    /**
     * Show reset all ad data confirmation dialog
     *
     * @param context The context
     * @param resetAction Callback to execute when user confirms reset
     */
    fun showResetAdDialog(context: Context, resetAction: () -> Unit) {
        with(AlertDialog.Builder(context, R.style.MudahDialogStyle)) {
            setTitle(context.getString(R.string.reset_all_ad_dialog_title))
            setMessage(context.getString(R.string.reset_all_ad_dialog_message))
            // The dialog is not cancelable, so back press and outside taps do nothing. The user
            // must pick clear-all or cancel.
            setCancelable(false)
            setPositiveButton(context.getString(R.string.menu_clear_all)) { _, _ ->
                resetAction()
            }
            setNegativeButton(context.getString(R.string.btn_cancel)) { dialog, _ -> dialog.dismiss() }
            create().show()
        }
    }

    /**
     * Show unfinished ad dialog asking user to continue or restart
     *
     * @param context The context
     * @param resetAction Callback when user wants to restart
     * @param continueAction Callback when user wants to continue previous ad
     */
    fun showUnfinishedAdDialog(context: Context, resetAction: () -> Unit, continueAction: () -> Unit) {
        val optionTextView = DataBindingUtil.inflate<OptionTextBinding>(
            LayoutInflater.from(context), R.layout.dialog_unfinished_ad, null, false
        )
        // Theme 0 lets the builder resolve the default alert dialog theme from the context.
        val alertDialog = AlertDialog.Builder(context, 0).create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setView(optionTextView?.root)
        // The dialog is not cancelable, so one of the two options must be chosen to close it.
        alertDialog.setCancelable(false)
        alertDialog.show()
        val width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
        alertDialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        optionTextView?.quaternaryTextView?.setOnClickListener {
            // The callback runs before the dialog is dismissed.
            continueAction()
            alertDialog.dismiss()
        }
        optionTextView?.secondaryTextView?.setOnClickListener {
            resetAction()
            alertDialog.dismiss()
        }
    }

    /**
     * Show exit dialog when user tries to leave ad insertion
     *
     * @param context The context
     * @param positiveAction Callback for the positive button
     * @param neutralAction Callback receiving the onboarding page URL
     * @param negativeAction Callback for the negative button
     */
    fun showExitDialog(
        context: Context,
        positiveAction: () -> Unit,
        neutralAction: (String) -> Unit,
        negativeAction: () -> Unit
    ) {
        with(AlertDialog.Builder(context, R.style.MudahRightButtonDialogStyle)) {
            setTitle(context.getString(R.string.insert_ad_exit_dialog_title))
            setMessage(context.getString(R.string.insert_ad_exit_dialog_msg))
            // The dialog is not cancelable, so leaving it needs one of the three buttons.
            setCancelable(false)
            setPositiveButton(context.getString(R.string.insert_ad_exit_dialog_positive_btn_text)) { _, _ ->
                positiveAction()
            }
            setNegativeButton(context.getString(R.string.insert_ad_exit_dialog_negative_btn_text)) {
                dialog, _ ->
                negativeAction()
                dialog.dismiss()
            }
            // The URL is built from config. A base of "B" and a market code of "xx" give
            // "B/onboard.htm?lang=xx".
            setNeutralButton(context.getString(R.string.insert_ad_exit_dialog_neutral_btn_text)) { _, _ ->
                neutralAction(
                    AppConfig.surveyApiBaseUrl + "/onboard.htm?lang=" + AppConfig.marketCode
                )
            }
            create().show()
        }
    }

    /**
     * Show final page dialog when user reaches the end of ad insertion
     *
     * @param context The context
     */
    fun showFinalPageDialog(context: Context) {
        with(AlertDialog.Builder(context, R.style.MudahDialogStyle)) {
            setMessage(context.getString(R.string.insert_ad_final_page))
            setPositiveButton(context.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            // Builder.show() creates and shows the dialog in one step. No setCancelable call is
            // made, so back press closes it.
            show()
        }
    }

    /**
     * Show replace image dialog
     *
     * @param activity The activity (nullable)
     * @param replaceAction Callback when user wants to replace the image
     * @param removeAction Callback when user wants to remove the image
     */
    fun showReplaceImageDialog(activity: Activity?, replaceAction: () -> Unit, removeAction: () -> Unit) {
        // With a null activity, no dialog is shown and neither callback can run.
        if (activity != null) {
            val tripleTextView = DataBindingUtil.inflate<TripleTextBinding>(
                LayoutInflater.from(activity), R.layout.dialog_replace_image, null, false
            )
            val alertDialog = AlertDialog.Builder(activity, 0).create()
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.setView(tripleTextView?.root)
            // This dialog has no setCancelable call, so back press or an outside tap closes it
            // without running either callback.
            alertDialog.show()
            val width = (activity.resources.displayMetrics.widthPixels * 0.85).toInt()
            alertDialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            tripleTextView?.removeView?.setOnClickListener {
                replaceAction()
                alertDialog.dismiss()
            }
            tripleTextView?.replaceView?.setOnClickListener {
                removeAction()
                alertDialog.dismiss()
            }
        }
    }

    /**
     * Show retry upload dialog when image upload fails
     *
     * @param activity The activity (nullable)
     * @param retryAction Callback when user wants to retry upload
     * @param replaceAction Callback when user wants to replace the image
     * @param removeAction Callback when user wants to remove the image
     */
    fun showRetryUploadDialog(
        activity: Activity?,
        retryAction: () -> Unit,
        replaceAction: () -> Unit,
        removeAction: () -> Unit
    ) {
        // With a null activity, no dialog is shown and no callback can run.
        if (activity != null) {
            val actionTextView = DataBindingUtil.inflate<ActionTextBinding>(
                LayoutInflater.from(activity),
                R.layout.dialog_retry_upload_image,
                null,
                false
            )
            val alertDialog = AlertDialog.Builder(activity, 0).create()
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.setView(actionTextView?.root)
            // Back press or an outside tap closes this dialog without running any of the three
            // callbacks.
            alertDialog.show()
            val width = (activity.resources.displayMetrics.widthPixels * 0.85).toInt()
            alertDialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            actionTextView?.removePhotoView?.setOnClickListener {
                retryAction()
                alertDialog.dismiss()
            }
            actionTextView?.replacePhotoView?.setOnClickListener {
                replaceAction()
                alertDialog.dismiss()
            }
            actionTextView?.retryUploadView?.setOnClickListener {
                removeAction()
                alertDialog.dismiss()
            }
        }
    }
}
