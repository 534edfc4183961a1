/*
 * Binds one AdImage into the full-gallery photoView. A non-blank original URL goes through
 * SvgRequestBuilder with an RGB_565 decode, a loading placeholder and a center crop, and a blank
 * one falls back to the default no-image drawable.
 */
package app.adview.holder

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DecodeFormat
import com.melnotix.model.adview.AdImage
import com.melnotix.my.R
import app.databinding3.AdViewFullGalleryBinding
import app.image.SvgRequestBuilder

class AdImageViewHolder2(
    private val binding: AdViewFullGalleryBinding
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
                .into(binding.photoView)
        } else {
            // Reached for whitespace-only URLs too, because isBlank treats them like empty
            // strings.
            SvgRequestBuilder.with(context)
                .load(R.drawable.default_no_image)
                .into(binding.photoView)
        }
    }
}
