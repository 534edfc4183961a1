/*
 * Non-cancelable dialog that collects a price as plain digits. initViews sets up the text watcher
 * and numeric input. bindListener fills in the field and stores the callback, and submitPayment
 * checks the entry and passes the trimmed text on. The caller then reports the outcome through
 * showError and setProgressVisibility.
 */
package dialog.lanvomex

import android.content.Context
import android.text.InputType
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.auth2.BaseDialog
import app.binding.InputFormBinding
import com.melnotix.my.R
import app.res.StringRes
import app.ui.util.ViewUtils.addTextWatcher

class EditPaymentDialog(context: Context, private val initialPrice: String?) :
    BaseDialog<InputFormBinding>(context) {

    private var listener: EditPaymentListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_safe_deal_edit_payment

    override fun initViews() {
        binding.viewModel = this
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        setCancelable(false)

        val inputLayout = binding.inputLayout
        val inputField = binding.inputField

        addTextWatcher(inputField, inputLayout)
        // TYPE_CLASS_NUMBER with no flags asks for a plain whole-number keyboard, without decimal
        // or sign flags.
        binding.inputLayout.editText?.inputType = InputType.TYPE_CLASS_NUMBER
    }

    fun closeDialog() {
        dismiss()
    }

    fun submitPayment() {
        val price = binding.inputField.text.toString().trim()
        // Input made only of spaces is empty after trim, so it shows the error instead of reaching
        // the listener.
        if (price.isEmpty()) {
            binding.inputLayout.error = context.getString(StringRes.enter_price)
            return
        }
        // If bindListener was never called, the listener is null and a valid submit does nothing.
        listener?.onPriceSubmitted(price)
    }

    fun bindListener(lanvoMexEditPaymentDialogListener: EditPaymentListener, price: String?) {
        binding.inputField.setText(price)
        listener = lanvoMexEditPaymentDialogListener
    }

    fun showError(message: String) {
        binding.inputLayout.error = message
    }

    fun setProgressVisibility(visibility: Int) {
        binding.progressBar.visibility = visibility
    }

    interface EditPaymentListener {
        fun onPriceSubmitted(price: String)
    }
}
