/*
 * Adapts an Android Drawable to a Compose Painter. Compose's alpha, color filter and layout
 * direction are pushed onto the drawable, and each draw sizes the drawable to the draw area. When
 * the painter enters composition, the remember callbacks attach the drawable callback and start
 * animation; when it is forgotten or abandoned, they stop animation and detach the callback.
 * Drawable invalidations bump a snapshot state counter that onDraw reads, and that is how
 * animation frames reach Compose.
 */
package ui.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable] and supports [RememberObserver] to hook into
 * draw callbacks.
 */
internal class DrawablePainter(
    val drawable: Drawable,
) : Painter(), RememberObserver {
    /**
     * Snapshot state whose only role is to be read in onDraw and incremented by the callback,
     * which forces a redraw.
     */
    private var invalidateCount by mutableStateOf(0)
    private val callback by lazy { DrawableCallback() }

    /**
     * A negative intrinsic dimension means the drawable has no intrinsic size, so bounds stay
     * unset until the first draw.
     */
    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onAbandoned() = onForgotten()

    /**
     * Reverses onRemembered: stops animation, hides the drawable and detaches the callback, so
     * later invalidations no longer touch this painter's state.
     */
    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun onRemembered() {
        // The callback is attached before setVisible and start so that invalidations they trigger
        // are observed. The second argument true asks the drawable to restart.
        drawable.callback = callback
        drawable.setVisible(true, true)

        (drawable as? Animatable)?.start()
    }

    override val intrinsicSize: Size
        get() = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps Compose's 0..1 alpha to 0..255. For example, 0.5 gives 127.5, which rounds to 128,
        // and out-of-range inputs are clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Returns the drawable's own result, which reports whether the direction change needs a
        // redraw.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            },
        )
    }

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading this ensures that we redraw when invalidate() is called
            @Suppress("UNUSED_VARIABLE")
            val count = invalidateCount

            // Bounds follow the current draw size each frame, rounded to whole pixels, and
            // override the intrinsic bounds set in init.
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())

            // restore sits in finally so the canvas save stack stays balanced even if draw throws.
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    private inner class DrawableCallback : Drawable.Callback {
        override fun invalidateDrawable(d: Drawable) {
            // Update our invalidation count to trigger invalidation
            invalidateCount++
        }

        override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
            // time is an uptime timestamp supplied by the drawable and is passed unchanged to the
            // main-thread handler.
            MainHandler.getHandler().postAtTime(what, time)
        }

        override fun unscheduleDrawable(d: Drawable, what: Runnable) {
            MainHandler.getHandler().removeCallbacks(what)
        }
    }
}
