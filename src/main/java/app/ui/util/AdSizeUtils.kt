/*
 * Works out an inline adaptive banner size from the system display: the screen width in pixels is
 * turned into dp and passed to the ad SDK with a 336 dp height cap.
 */
package app.ui.util

import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import com.google.android.gms.ads.AdSize

/**
 * Read once on first use.
 */
private val displayMetrics: DisplayMetrics by lazy {
    Resources.getSystem().displayMetrics
}

private val screenRect: Rect
    get() {
        val metrics = displayMetrics
        return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }

/**
 * Returns an AdSize suitable for an inline banner (maximum height 336dp).
 */
fun getInlineBannerAdSize(): AdSize {
    val adWidth = (screenRect.width() / displayMetrics.density).toInt()
    // Example: 1080 px at density 2.625 gives 411 dp, so the banner is requested 379 dp wide.
    return AdSize.getInlineAdaptiveBannerAdSize(adWidth - 32, 336)
}
