/*
 * Small view helpers for colors, image loading and strike-through text. The color helpers skip
 * null or empty strings and pass anything else to Color.parseColor, which throws
 * IllegalArgumentException for a string it cannot parse.
 */
package com.melnotix.core.utils

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

fun <T> ImageView.applyColorFilter(filterColor: String?) {
    filterColor?.let {
        if (it.isNotEmpty()) {
            setColorFilter(Color.parseColor(it))
        }
    }
}

fun <T> TextView.applyTextColor(textColor: String?) {
    textColor?.let {
        if (it.isNotEmpty()) {
            setTextColor(Color.parseColor(it))
        }
    }
}

/**
 * SVG URLs switch the view to a software layer before loading. A null URL leaves the view
 * untouched, and the placeholder is not applied either.
 */
fun loadImageWithPlaceholder(imageView: ImageView, imageUrl: String?, drawable: Drawable?) {
    imageUrl?.let {
        if (it.endsWith(".svg")) {
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        ImageLoader
            .loadImage(
                imageView.context,
                it,
                drawable,
                imageView
            )
    }
}

fun loadImage(imageView: ImageView, imageUrl: String?) {
    imageUrl?.let {
        if (it.endsWith(".svg")) {
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        ImageLoader
            .loadCenterCropImage(
                imageView.context,
                imageView,
                it
            )
    }
}

/**
 * OR sets the strike-through bit and AND with its inverse clears it; both keep the other paint
 * flags.
 */
fun setStrikeThrough(textView: TextView, boolean: Boolean) {
    if (boolean) {
        textView.paintFlags =
            textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        textView.paintFlags =
            textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
