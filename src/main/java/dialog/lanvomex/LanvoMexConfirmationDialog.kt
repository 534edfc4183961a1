/*
 * Confirmation dialog that binds itself as the layout's view model and wraps its height. The
 * caller's ConfirmationListener is handed to the binding, so the layout's bindings drive confirm
 * and cancel.
 */
package dialog.lanvomex

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.auth2.BaseDialog
import app.binding.ConfirmationBinding
import com.melnotix.my.R

class LanvoMexConfirmationDialog(context: Context) :
    BaseDialog<ConfirmationBinding>(context) {

    override fun getLayoutId(): Int =
        R.layout.dialog_safe_deal_confiramtion

    override fun initViews() {
        binding.viewModel = this
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    fun setConfirmationListener(iConfirmationListener: ConfirmationListener) {
        // Calling this again replaces the listener held by the binding.
        binding.listener = iConfirmationListener
    }

    interface ConfirmationListener {
        fun onConfirm()
        fun onCancel()
    }
}
