/*
 * Base for data-bound dialogs: construction inflates and binds the subclass layout, hides the
 * title bar, sets it as content and calls setupDialog.
 */
package app.profile.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDialog<B : ViewDataBinding>(context: Context) : Dialog(context) {
    protected var binding: B
        private set

    init {
        binding = DataBindingUtil.bind<ViewDataBinding>(LayoutInflater.from(context).inflate(getLayoutResId(), null)) as B
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Runs during base construction, before subclass property initializers, so overrides must
        // not depend on them.
        setupDialog()
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun setupDialog()
}
