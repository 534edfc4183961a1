/*
 * Tab-named wrapper over MdsActionItemView: the text property and the icon and colour setters
 * forward straight to the inherited action item members, adding no state of their own.
 */
package app.view.tab

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import ui.actionitem.MdsActionItemView

/**
 * Displays an action item as a tab
 */
class TabActionView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MdsActionItemView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Backed only by actionItemText; no field of its own.
     */
    var text: CharSequence?
        set(value) {
            actionItemText = value
        }
        get() = actionItemText

    fun setTabIconResource(@DrawableRes resId: Int) {
        setIconDrawable(resId)
    }

    fun setTabIconBitmap(bitmap: Bitmap?) {
        setIconBitmap(bitmap)
    }

    fun setTabTextColor(color: Int) {
        setTextColor(color)
    }

}
