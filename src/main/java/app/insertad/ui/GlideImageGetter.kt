package app.insertad.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import j7.g_2
import j7.h_2
import java.lang.ref.WeakReference

internal class GlideImageGetter(
    textView: TextView,
    private val fitToWidth: Boolean = false,
    useDensity: Boolean = false,
    options: GetterOptions? = null
) : Html.ImageGetter {

    /**
     * Held weakly so a pending image load does not keep the TextView alive.
     */
    private val textViewRef: WeakReference<TextView> = WeakReference(textView)
    private var density = 1f

    init {
        if (useDensity) {
            textViewRef.get()?.let {
                density = it.resources.displayMetrics.density
            }
        }
    }

    private fun loadImageInto(textView: TextView, url: String, target: ImageTarget) {
        com.bumptech.glide.c_2.t(textView.context)
            .g()
            .Q0(url)
            .o(s6.b_2.PREFER_RGB_565)
            .o0(false)
            .G0(target)
    }

    /**
     * Returns a 1x1 placeholder at once; the load is posted to the view's thread and later resizes
     * that same placeholder in place.
     */
    override fun getDrawable(source: String): Drawable {

        val target = ImageTarget()
        textViewRef.get()?.let { view -> view.post { loadImageInto(view, source, target) } }

        return target
    }

    // Optional settings accepted by the constructor; the getter does not read them.
    interface GetterOptions

    private inner class ImageTarget() :
        BitmapDrawable(
            textViewRef.get()?.resources, Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888
            )
        ), h_2<Bitmap> {

        private var loadedDrawable: Drawable? = null

        override fun m(cb: g_2) {
            cb.d(Int.MIN_VALUE, Int.MIN_VALUE)
        }

        /**
         * Draws nothing until a drawable has been applied.
         */
        override fun draw(canvas: Canvas) {
            loadedDrawable?.draw(canvas)
        }

        override fun k(errorDrawable: Drawable?) {
            errorDrawable?.let { applyDrawable(it) }
        }

        override fun h(request: com.bumptech.glide.request.d_2?) {

        }

        override fun a(): com.bumptech.glide.request.d_2?{
            return null
        }

        override fun c() {

        }

        override fun b() {

        }

        override fun e(bitmap: Bitmap, transition: k7.d_2<in Bitmap>?) {
            applyDrawable(BitmapDrawable(textViewRef.get()!!.resources, bitmap))
        }

        override fun onDestroy() {

        }

        override fun l(drawable: Drawable?) {
            drawable?.let { applyDrawable(it) }
        }

        override fun d(cb: g_2) {

        }

        override fun n(drawable: Drawable?) {
            drawable?.let { applyDrawable(it) }
        }

        /**
         * Gives the loaded image and this placeholder the same bounds. Example: a 200x100 image
         * with density 2 becomes 400x200; in a 300px-wide view, or with fitToWidth, it is scaled
         * to 300x150.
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

                // Reassigning the same text makes the TextView lay out again with the new bounds.
                textViewRef.get()?.let {
                    it.text = textViewRef.get()?.text
                }
            }
        }
    }
}
