/*
 * Ties an ImageView's visibility to its content: visible only for a non-null bitmap or a non-zero
 * drawable resource.
 */
package app.ui.ext

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible

fun ImageView.setBitmapVisibility(bitmap: Bitmap?) {
    this.isVisible = bitmap != null
}

fun ImageView.setBackgroundResourceOrHide(@DrawableRes resId: Int) {
    this.isVisible = resId != 0
    this.setBackgroundResource(resId)
}
