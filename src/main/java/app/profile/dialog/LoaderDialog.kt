/*
 * Non-cancelable, full-width dialog with a loader layout; back presses and outside touches do not
 * dismiss it, so code must call dismiss.
 */
package app.profile.dialog

import android.content.Context
import android.view.WindowManager
import app.profile.databinding.SingleLayoutBinding
import com.melnotix.my.R

class LoaderDialog(context: Context) : BaseDialog<SingleLayoutBinding>(context) {
    override fun getLayoutResId(): Int = R.layout.dialog_loader

    override fun setupDialog() {
        setCancelable(false)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
