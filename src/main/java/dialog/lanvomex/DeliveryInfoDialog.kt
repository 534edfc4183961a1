/*
 * Information dialog whose only behaviour is closing. It binds itself as the layout's listener so
 * the layout can call closeDialog, which dismisses it.
 */
package dialog.lanvomex

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.auth2.BaseDialog
import app.binding.FindMoreBinding
import com.melnotix.my.R

class DeliveryInfoDialog(context: Context) : BaseDialog<FindMoreBinding>(context) {

    override fun getLayoutId(): Int = R.layout.dialog_safe_deal_delivery_info

    override fun initViews() {
        binding.listener = this
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    fun closeDialog() {
        dismiss()
    }
}
