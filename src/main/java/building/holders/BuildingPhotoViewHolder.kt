/*
 * Loads a building thumbnail URL into its image view with a loading placeholder, centre-cropped,
 * and falls back to the default building drawable when the URL is missing or the load fails.
 */
package building.holders

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.BuildingGalleryThumbBinding
import com.bumptech.glide.load.DecodeFormat
import com.melnotix.my.R
import app.image.SvgRequestBuilder

class BuildingPhotoViewHolder(val binding: BuildingGalleryThumbBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindImage(imageUrl: String?) {
        val context = binding.root.context
        // Null and blank are both treated as missing, so a URL of only spaces also gets the
        // default drawable without a request for it.
        if (imageUrl == null || imageUrl.isBlank()) {
            SvgRequestBuilder.with(context).load(R.drawable.img_default_building).into(binding.imageView)
            return
        }

        SvgRequestBuilder.with(context)
            .load(imageUrl)
            .format(DecodeFormat.PREFER_RGB_565)
            .skipMemoryCache(false)
            .placeholder(R.drawable.loading_placeholder)
            .error(R.drawable.img_default_building)
            .centerCrop()
            .into(binding.imageView)
    }

}
