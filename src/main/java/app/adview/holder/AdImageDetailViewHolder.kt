/*
 * Loads one AdImage into the gallery thumbnail view through SvgRequestBuilder. A non-blank
 * original URL is fetched with an RGB_565 decode, the memory cache kept on, a loading placeholder
 * and a center crop, while a blank URL shows the default no-image drawable.
 */
package app.adview.holder

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DecodeFormat
import com.melnotix.model.adview.AdImage
import com.melnotix.my.R
import app.databinding3.AdViewGalleryThumbBinding
import app.image.SvgRequestBuilder

class AdImageDetailViewHolder(
    val binding: AdViewGalleryThumbBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindImage(adImage: AdImage) {
        val context = binding.root.context
        if (!adImage.original.isBlank()) {

            SvgRequestBuilder.with(context)
                .load(adImage.original)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .placeholder(R.drawable.loading_placeholder)
                .centerCrop()
                .into(binding.thumbnail)
        } else {

            // Empty or whitespace-only URLs end up here, and this request sets no placeholder or
            // crop.
            SvgRequestBuilder.with(context)
                .load(R.drawable.default_no_image)
                .into(binding.thumbnail)
        }
    }
}
