/*
 * Shows one image in a building's image slider and, on tap, navigates to the gallery at that
 * image's position. A null or blank URL loads the default building drawable. Any other URL loads
 * with a loading placeholder, no transition animation, and the default drawable as a thumbnail
 * request.
 */
package building.holders

import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.navargs.BuildingDetailFragmentDirections
import com.bumptech.glide.load.DecodeFormat
import com.melnotix.my.R
import app.databinding3.BuildingImageSliderItemBinding
import app.image.SvgRequestBuilder
import app.ui.util.setSafeClickListener

class ClickableImageViewHolder(private val binding: BuildingImageSliderItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindImageWithClick(imageUrl: String?, position: Int, findNavController: NavController) {
        if (imageUrl == null || imageUrl.isBlank()) {
            SvgRequestBuilder.with(itemView.context)
                .load(R.drawable.img_default_building)
                .into(binding.imageView)
        } else {
            SvgRequestBuilder.with(itemView.context)
                .load(imageUrl)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .placeholder(R.drawable.loading_placeholder)
                .dontAnimate()
                .thumbnail(
                    SvgRequestBuilder
                        .with(itemView.context)
                        .load(R.drawable.img_default_building)
                )
                .into(binding.imageView)
        }

        // The listener is replaced on every bind so it captures the current position, and it is
        // set even for the default image, so tapping that image still opens the gallery.
        binding.imageView.setSafeClickListener {
            val direction = BuildingDetailFragmentDirections
                .actionBuildingDetailToGallery(position)
            findNavController.navigate(direction)
        }
    }
}
