package com.melnotix.my.dash.utils.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SquareRelativeLayout(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {
    // The width is used for both dimensions to keep the layout square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height constraint is discarded, so layout_height has no effect on the size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
