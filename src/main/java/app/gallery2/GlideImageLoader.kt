/*
 * Loads a URI into an ImageView through Glide, decoded as a bitmap and fit-centered, with the
 * placeholder shown until it arrives.
 */
package app.gallery2

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GlideImageLoader {
    companion object {
        fun loadInto(context: Context?, placeholder: Drawable?, imageView: ImageView?, uri: Uri?) {
            // Context and imageView are force-unwrapped, so a null for either throws
            // NullPointerException.
            Glide.with(context!!)
                .asBitmap()
                .load(uri)
                .apply(RequestOptions().placeholder(placeholder).fitCenter())
                .into(imageView!!)
        }
    }
}
