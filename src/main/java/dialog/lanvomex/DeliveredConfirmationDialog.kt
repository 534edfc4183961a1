/*
 * Confirmation dialog that the user cannot cancel. The ConfirmationListener is given to the layout
 * binding, not kept here, so only the layout's bindings can call onCancel or onConfirm.
 */
package dialog.lanvomex

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.auth2.BaseDialog
import app.binding.FpxHandlingBinding
import com.melnotix.my.R

class DeliveredConfirmationDialog(context: Context): BaseDialog<FpxHandlingBinding>(context){

    override fun getLayoutId(): Int =
        R.layout.dialog_safe_deal_delivered_confirmation

    override fun initViews() {
        binding.viewModel = this
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        // Back presses cannot dismiss it, so the user has to answer through the layout.
        setCancelable(false)
    }

    fun setConfirmationListener(iConfirmationListener: ConfirmationListener){
        binding.listener = iConfirmationListener
    }

    interface ConfirmationListener{
        fun onCancel()
        fun onConfirm()
    }
}
