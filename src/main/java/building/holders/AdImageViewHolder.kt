/*
 * Loads an ad image URL into the gallery photo view, showing a loading placeholder while it loads
 * and the default building drawable when loading fails or the string is blank.
 */
package building.holders

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AdViewFullGalleryBinding
import com.bumptech.glide.load.DecodeFormat
import com.melnotix.my.R
import app.image.SvgRequestBuilder

class AdImageViewHolder(private val binding: AdViewFullGalleryBinding) : RecyclerView.ViewHolder(binding.root) {
    
    fun bindAdImage(adImage: String) {
        val context = binding.root.context
        
        if (!adImage.isBlank()) {
            SvgRequestBuilder
                .with(context)
                .load(adImage)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .placeholder(R.drawable.loading_placeholder)
                .error(R.drawable.img_default_building)
                .centerCrop()
                .into(binding.photoView)
        } else {
            SvgRequestBuilder.with(context).load(R.drawable.img_default_building).into(binding.photoView)
        }
    }
}
