package com.melnotix.my.dash.ui.adview.behavior

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

class GridViewAutoScale(context: Context, attrs: AttributeSet) : GridView(context, attrs) {

    private var expanded = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (expanded) {
            // Measure with a large AT_MOST height so every row is laid out, then fix the height to it
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 7, MeasureSpec.AT_MOST))
            layoutParams.height = measuredHeight
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Only stores the flag; nothing here requests a new layout, so the change takes effect at the
     * next measure pass.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

}
