package app.auth2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 *
 * A quite basic bottom sheet dialog using Google's material design components.
 */
abstract class BaseBottomSheet<B : ViewDataBinding>(context: Context) :
    BottomSheetDialog(
        context
    ) {

    protected val binding: B by lazy {
        @Suppress("UNCHECKED_CAST")
        DataBindingUtil.bind<ViewDataBinding>(
            LayoutInflater.from(context)
                .inflate(layoutId, null)
        ) as B
    }

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun initViews()

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    // The content and initViews run before the sheet's own onCreate, as they did in the
    // constructor, so the sheet still sets its full-screen window size after them.
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(
            binding.root
        )
        initViews()
        super.onCreate(savedInstanceState)
    }
}
