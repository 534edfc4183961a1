package app.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Entry point for image loads: Glide's request manager for the context, whose registry also
 * decodes SVG images (svgcodec).
 */
object SvgRequestBuilder {

    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
