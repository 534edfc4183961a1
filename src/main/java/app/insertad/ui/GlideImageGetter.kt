/*
 * Supplies Html image drawables that start as 1×1 placeholders and are filled asynchronously by
 * Glide. getDrawable returns an ImageTarget at once and posts a bitmap load onto the TextView's
 * queue. When Glide delivers a placeholder, bitmap or error drawable, the target stores it, sizes
 * itself against the view width and reassigns the TextView's text so the new bounds are laid out.
 * The TextView is held weakly, so no load is started once the view has been collected.
 */
package app.insertad.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

internal class GlideImageGetter(
    textView: TextView,
    private val fitToWidth: Boolean = false,
    useDensity: Boolean = false,
    options: GetterOptions? = null
) : Html.ImageGetter {

    /**
     * A weak reference does not keep the view reachable, so every use must cope with null.
     */
    private val textViewRef: WeakReference<TextView> = WeakReference(textView)
    /**
     * Scale applied to intrinsic image sizes; it stays 1 unless useDensity is true and the view is
     * still reachable at construction.
     */
    private var density = 1f

    init {
        if (useDensity) {
            textViewRef.get()?.let {
                density = it.resources.displayMetrics.density
            }
        }
    }

    /**
     * Decodes as RGB_565, which has no alpha and uses half the bytes per pixel of ARGB_8888, and
     * delivers the bitmap to the given target.
     */
    private fun loadImageInto(textView: TextView, url: String, target: ImageTarget) {
        Glide.with(textView.context)
            .asBitmap()
            .load(url)
            .format(DecodeFormat.PREFER_RGB_565)
            .skipMemoryCache(false)
            .into(target)
    }

    override fun getDrawable(source: String): Drawable {

        val target = ImageTarget()
        // The load runs later through the view's post queue; if the view is already gone, the
        // blank placeholder is returned and never filled.
        textViewRef.get()?.let { view -> view.post { loadImageInto(view, source, target) } }

        return target
    }

    // Optional settings accepted by the constructor; the getter does not read them.
    interface GetterOptions

    /**
     * Serves both as the drawable placed in the spanned text and as the Glide target; its 1×1
     * bitmap is only a base, since draw delegates to loadedDrawable.
     */
    private inner class ImageTarget() :
        BitmapDrawable(
            textViewRef.get()?.resources, Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888
            )
        ), Target<Bitmap> {

        private var loadedDrawable: Drawable? = null

        override fun getSize(cb: SizeReadyCallback) {
            // Int.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the bitmap is requested at its
            // source size.
            cb.onSizeReady(Int.MIN_VALUE, Int.MIN_VALUE)
        }

        override fun draw(canvas: Canvas) {
            // Draws nothing until a placeholder, error or loaded drawable has been applied.
            loadedDrawable?.draw(canvas)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            errorDrawable?.let { applyDrawable(it) }
        }

        override fun setRequest(request: Request?) {

        }

        override fun getRequest(): Request?{
            // No request is stored, so Glide never gets one back from this target.
            return null
        }

        override fun onStart() {

        }

        override fun onStop() {

        }

        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            val view = textViewRef.get() ?: return
            applyDrawable(BitmapDrawable(view.resources, bitmap))
        }

        override fun onDestroy() {

        }

        override fun onLoadStarted(drawable: Drawable?) {
            drawable?.let { applyDrawable(it) }
        }

        override fun removeCallback(cb: SizeReadyCallback) {

        }

        override fun onLoadCleared(drawable: Drawable?) {
            drawable?.let { applyDrawable(it) }
        }

        /**
         * Example with density 2 and view width 500: a 100×50 image becomes 200×100 and is kept at
         * that size, while a 400×200 image becomes 800×400 and is scaled to 500×250. With
         * fitToWidth set, every image is scaled to the view width whatever its size.
         */
        private fun applyDrawable(drawable: Drawable) {
            loadedDrawable = drawable

            // determine width, to account for image density.
            drawable.let { image ->
                val imageWidth = (image.intrinsicWidth * density).toInt()
                val imageHeight = (image.intrinsicHeight * density).toInt()
                val viewWidth = textViewRef.get()!!.measuredWidth
                if (imageWidth <= viewWidth && !fitToWidth) {
                    image.setBounds(0, 0, imageWidth, imageHeight)
                    setBounds(0, 0, imageWidth, imageHeight)
                } else {
                    // resize image to fit container
                    val newHeight = (imageHeight * viewWidth / imageWidth)
                    image.setBounds(0, 0, viewWidth, newHeight)
                    setBounds(0, 0, viewWidth, newHeight)
                }

                // Assigning the current text back forces the TextView to lay out again and pick up
                // the new bounds.
                textViewRef.get()?.let {
                    it.text = textViewRef.get()?.text
                }
            }
        }
    }
}
