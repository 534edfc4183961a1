/*
 * Builds a title-less dialog whose content view comes from inflating and data-binding the
 * subclass's layout, all inside the constructor, after which initViews runs.
 */
package app.auth2

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDialog<B : ViewDataBinding>(context: Context) :
    Dialog(context) {

    protected val binding: B
        get() = field

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initViews()

    init {
        // getLayoutId and initViews run during base construction, before subclass properties are
        // initialized, so their overrides must not read those properties.
        @Suppress("UNCHECKED_CAST")
        binding = DataBindingUtil.bind<ViewDataBinding>(
            LayoutInflater.from(context)
                .inflate(getLayoutId(), null)
        ) as B
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(
            binding.root
        )
        initViews()
    }
}
