/*
 * Non-cancelable dialog that explains steps. Its step-two subtitle has an icon drawn inside the
 * text. Each of its three actions dismisses the dialog first. One just closes it, one opens the
 * web view activity with the configured button URL through the app router, and one runs the
 * okClick callback.
 */
package dialog.lanvomex

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.auth2.BaseDialog
import app.binding.LanvoMexStepsBinding
import app.config.AdConfig
import app.res.DrawableResources
import com.melnotix.my.R
import app.res.StringRes
import chat.sdk.ChatSdkBuilder
import router.ActivityKey
import router.AppRouter

class FindMoreDialog(
    context: Context,
    private val okClick: () -> Unit = {}
) : BaseDialog<LanvoMexStepsBinding>(context) {

    override fun getLayoutId(): Int =
        R.layout.dialog_safe_deal_find_more

    override fun initViews() {
        binding.viewModel = this
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        setCancelable(false)
        val spannable =
            SpannableString(context.getString(StringRes.safe_deal_step_2))

        // Show the buy-now icon over characters 7 to 14 of the step text
        spannable.setSpan(
            ImageSpan(context, DrawableResources.ic_safe_deal_buy_now),
            7, 14,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.includeStepTwo.tvSubtitle.setText(spannable)
    }

    fun closeDialog() {
        dismiss()
    }

    fun openWebView() {
        dismiss()

        // The cast requires the application context to implement AppRouter, and otherwise it
        // throws a ClassCastException.
        val deepLinkHandle = (ChatSdkBuilder.Companion.getAppContext() as AppRouter).deepLinkHandler()
        val intent = deepLinkHandle.resolveIntent(context,ActivityKey.WEB_VIEW)
        intent?.apply {
            putExtra("externalUrl", AdConfig.getButtonUrl())
        }
        // REORDER_TO_FRONT brings an existing instance of the web view activity forward instead of
        // stacking a new one.
        intent?.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        context.startActivity(intent)

    }

    fun confirmAndClose() {
        dismiss()
        // okClick runs after dismissal and does nothing by default.
        okClick()
    }
}
