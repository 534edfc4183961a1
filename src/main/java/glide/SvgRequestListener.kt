package glide

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * A PictureDrawable can't be drawn on a hardware layer, so the target ImageView is switched to a
 * software layer while it shows an SVG, and back to none when the load fails.
 */
class SvgRequestListener : RequestListener<PictureDrawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<PictureDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        imageViewOf(target)?.setLayerType(View.LAYER_TYPE_NONE, null)
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable,
        model: Any,
        target: Target<PictureDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        target?.let { imageViewOf(it) }?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }

    private fun imageViewOf(target: Target<PictureDrawable>): ImageView? =
        (target as? ImageViewTarget<*>)?.view
}
