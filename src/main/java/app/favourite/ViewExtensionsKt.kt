/*
 * Extension helpers for Android views and strings: a circular reveal or hide animation, advancing
 * a ViewPager2 one page after a delay with wrap-around, dismissing a Snackbar on a press outside
 * it, Glide image loading with a separate SVG path, filling a badge card from BadgeData, sizing a
 * badge image with a constraint ratio, and turning edit-text changes into a debounced flow.
 * setBadgeImage hands the image's file type to loadImage, which chooses the decoder. The functions
 * keep no shared state; each acts only on its receiver and arguments.
 */
package app.favourite

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.PictureDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.databinding3.ItemBadgeBinding
import app.ui.util.TextFormatUtils
import app.ui.util.hide
import app.ui.util.makeInvisible
import app.ui.util.show
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.melnotix.model.ad_item.BadgeData
import com.melnotix.model.adview.badge.BadgeImage
import com.bumptech.glide.request.RequestOptions
import glide.SvgRequestListener
import app.image.SvgRequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.hypot

fun View.circularReveal(show : Boolean, onAnimationEnd : () -> Unit) {
    // A detached view cannot run a reveal animation, so this returns without animating and without
    // ever calling onAnimationEnd.
    if (!isAttachedToWindow) {
        return
    }
    val cx: Int = width / 2
    val cy: Int = height / 2
    // This is the distance from the centre to a corner. For example, a 200x100 view gives cx=100
    // and cy=50, so the radius is about 111.8 and the circle covers the whole view.
    val finalRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()
    val anim = ViewAnimationUtils.createCircularReveal(
        this,
        cx,
        cy,
        if (show) 0f else finalRadius,
        if (show) finalRadius else 0f
    )
    anim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            onAnimationEnd.invoke()
        }
    })
    // The view is made visible before a reveal starts. When hiding, nothing here hides the view,
    // so it stays visible after the shrink unless the onAnimationEnd callback hides it.
    if (show) {
        show()
    }
    anim.start()
}

/**
 * Only the first character of each space-separated piece is uppercased, using the root locale; the
 * rest is kept. For example, "hello  wORLD" becomes "Hello  WORLD", and the empty piece keeps the
 * double space.
 */
fun String.capitalizeWords(): String {
    return this.split(" ").joinToString(" ") { word ->
        if (word.isNotEmpty()) {
            word[0].toString().uppercase(Locale.ROOT) + word.substring(1)
        } else word
    }
}

fun ViewPager2.delayScroll(coroutineScope: CoroutineScope, delay: Long) {
    coroutineScope.launch {
        kotlinx.coroutines.delay(delay)
        // With no adapter or no items, lastItem is 0, so page 0 maps to 0. With 3 items, page 2
        // wraps to 0 without smooth scrolling, while page 0 scrolls smoothly to 1.
        val itemCount: Int = adapter?.itemCount ?: 0
        val lastItem = if (itemCount > 0) itemCount - 1 else 0
        val nextItem: Int = if (currentItem == lastItem) 0 else currentItem + 1
        setCurrentItem(nextItem, nextItem != 0)
    }
}

fun Snackbar.dismissOnOutsideTouch(event: MotionEvent?) {
    if (isShown && event != null) {
        // Only a press (ACTION_DOWN) is checked; moves and releases never dismiss the snackbar.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val outRect = Rect()
            this.view.getGlobalVisibleRect(outRect)
            if (!outRect.contains(event.x.toInt(), event.y.toInt())) {
                dismiss()
            }
        }
    }
}

fun String.loadImage(
    context: Context,
    imageView: AppCompatImageView,
    url: String?
) {
    // Only the exact file type "svg" is decoded into a PictureDrawable. Every other value,
    // including an empty one, goes through Glide's default loading.
    if (this == "svg") {
        SvgRequestBuilder.with(context)
            .`as`(PictureDrawable::class.java)
            .apply(RequestOptions())
            .listener(SvgRequestListener())
            .load(url)
            .into(imageView)
    } else {
        Glide.with(context)
            .load(url)
            .into(imageView)
    }
}

fun buildLink(text: String?, href: String?): String {
    // If either part is null or empty, the result is an empty string. Otherwise href is inserted
    // as given, without quotes.
    if (text.isNullOrEmpty() || href.isNullOrEmpty()) {
        return ""
    }
    return "<a href=$href>$text</a>"
}

fun ItemBadgeBinding.bindBadge(context: Context, data: BadgeData?) {
    // When data is null, the card stays invisible but keeps its space. A null or empty text or
    // colour leaves the view's previous value in place. A null icon leaves badgeIcon's visibility
    // unchanged, while an empty icon hides it.
    cardView.makeInvisible()
    data?.let {
        data.icon?.let { icon ->
            if (icon.isNotEmpty()) {
                Glide.with(context)
                    .load(icon)
                    .into(badgeIcon)
                badgeIcon.show()
            } else {
                badgeIcon.hide()
            }

        }

        data.text?.let { text ->
            if (text.isNotEmpty()) {
                badgeText.text = text
            }
        }

        data.textColour?.let { textColour ->
            if (textColour.isNotEmpty()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                badgeText.setTextColor(Color.parseColor(textColour))
            }
        }

        data.backgroundColour?.let { backgroundColour ->
            if (backgroundColour.isNotEmpty()) {
                cardView.setCardBackgroundColor(Color.parseColor(backgroundColour))
            }
        }

        cardView.show()
    }
}

fun AppCompatImageView.setBadgeImage(context: Context, image: BadgeImage?, applySize: Boolean = true) {
    // The view stays hidden when image is null; otherwise it is shown at the end, even if nothing
    // was loaded.
    this.hide()
    image?.let { badgeImage ->
        val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
        val aspectRatioStringBuilder = StringBuilder()

        // apply the width & height
        badgeImage.width?.let { width ->
            val intWidth = width.toInt()

            if (applySize) {
                // Sizes are treated as dp and converted to pixels only when applySize is true; the
                // ratio is set either way.
                layoutParams.width = TextFormatUtils.dpToPx(intWidth)
            }
            aspectRatioStringBuilder.append("$intWidth:")
        }

        badgeImage.height?.let { height ->
            val intHeight = height.toInt()

            if (applySize) {
                layoutParams.height = TextFormatUtils.dpToPx(intHeight)

            }
            // The height is appended only after a width. For example, width 24.0 and height 16.0
            // give the ratio "24:16", while a height without a width sets no ratio.
            if (aspectRatioStringBuilder.isNotEmpty()) {
                aspectRatioStringBuilder.append("$intHeight")
            }
        }

        if (aspectRatioStringBuilder.isNotEmpty()) {
            layoutParams.dimensionRatio = aspectRatioStringBuilder.toString()
        }

        this.layoutParams = layoutParams

        // A null fileType skips loading entirely.
        badgeImage.fileType?.let { fileType ->
            fileType.loadImage(
                context = context,
                imageView = this,
                url = badgeImage.url
            )
        }

        this.show()
    }
}

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
fun AppCompatEditText.textWatcherFlow(
    imageView: AppCompatImageView
): Flow<CharSequence?> {
    // Each collector registers its own watcher, which is removed when collection is cancelled.
    return callbackFlow<CharSequence?> {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Visibility is toggled on every change, without waiting for the debounce.
                    imageView.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
            override fun afterTextChanged(s: Editable?) {
                trySendBlocking(s)
            }
        }
        addTextChangedListener(watcher)
        // The conflated buffer keeps only the latest text. debounce(300) then emits it only after
        // 300 ms pass with no newer change.
        awaitClose { removeTextChangedListener(watcher) }
    }.buffer(Channel.CONFLATED)
        .debounce(300)
}

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(left, top, right, bottom)
    // The cast requires margin-capable layout params. Reassigning them makes the view lay out
    // again with the new margins.
    this.layoutParams = layoutParams
}
