/*
 * Status dialog that binds itself as view model at full width. The caller's StatusListener goes to
 * the binding as its handler, so onConfirmed is reached only through the layout.
 */
package dialog.lanvomex

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.auth2.BaseDialog
import app.binding.ConfirmationBinding2
import com.melnotix.my.R

class LanvoMexStatusDialog(context: Context) :
    BaseDialog<ConfirmationBinding2>(context) {

    override fun getLayoutId(): Int =
        R.layout.dialog_safe_deal_status

    override fun initViews() {
        binding.viewModel = this
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    fun setStatusListener(iConfirmationListener: StatusListener) {
        binding.handler = iConfirmationListener
    }

    interface StatusListener {
        fun onConfirmed()
    }
}
