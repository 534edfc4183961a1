package com.melnotix.insertad.components

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melnotix.my.R
import app.databinding2.IconRowBinding
import app.tracking.model.ApiError2
import app.ui.util.ViewUtils

/**
 * One row of the page error list: a form error that names no template, shown with its title and
 * detail above the page.
 */
class GeneralErrorView(context: Context) : LinearLayout(context) {
    private val binding: IconRowBinding

    init {
        orientation = VERTICAL
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.bind<ViewDataBinding>(
            inflater.inflate(R.layout.inflate_general_error, null)
        ) as IconRowBinding
        addView(
            binding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    fun setView(error: ApiError2) {
        binding.titleView.text = error.title
        // A blank detail hides the second line rather than leaving an empty gap.
        if (error.detail.isBlank()) {
            ViewUtils.hide(binding.toolTipView)
        } else {
            binding.toolTipView.text = error.detail
            ViewUtils.show(binding.toolTipView)
        }
    }

    fun hideDivider() {
        ViewUtils.hide(binding.divider)
    }
}
