/*
 * Makes ClickableSpans inside a TextView respond to touch. Each press or release is mapped to a
 * character offset in the view's layout. The span under the finger is highlighted on press and
 * fired on release. The Spannable given at construction must be the text the TextView shows,
 * because offsets found in the view's layout are looked up in it.
 */
package com.melnotix.core.utils

import android.annotation.SuppressLint
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class LinkTouchListener(private var spannable: Spannable) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val action: Int = event.action
        if (view !is TextView) return false
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            // Subtracting the padding and adding the scroll offset converts the touch point into
            // layout coordinates.
            val x = (event.x.toInt() - view.totalPaddingLeft + view.scrollX)
            val y = (event.y.toInt() - view.totalPaddingTop + view.scrollY)

            //Get Layout
            val layout: Layout = view.layout
            var finalOffs: Int = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())

            //Get link
            val link = spannable.getSpans(finalOffs, finalOffs, ClickableSpan::class.java)
            if (link.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    //If Click Detected
                    link[0].onClick(view)
                    view.performClick()
                } else {
                    //If Press Detected, highlight the link
                    Selection.setSelection(
                        spannable,
                        spannable.getSpanStart(link[0]),
                        spannable.getSpanEnd(link[0])
                    )
                }
                return true
            } else Selection.removeSelection(spannable)
        }
        // Moves, cancels and touches outside any span return false, so the event is not consumed.
        return false
    }
}
