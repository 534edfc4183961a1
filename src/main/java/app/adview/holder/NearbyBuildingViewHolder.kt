/*
 * Fills one nearby-building card with an image, name and address, plus unit availability and price
 * when the unit mode allows it. A tap on the card reports the holder's adapter position to the
 * callback given to the constructor.
 */
package app.adview.holder

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AdNearbyBuildingItemBinding
import app.image.SvgRequestBuilder
import app.ui.util.hide
import app.ui.util.show
import com.bumptech.glide.load.DecodeFormat
import com.melnotix.model.nearbyproperty.ListingNearbyProperty
import com.melnotix.my.R

class NearbyBuildingViewHolder(
    private val binding: AdNearbyBuildingItemBinding,
    private val onNearbyBuildingItemClicked: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            onNearbyBuildingItemClicked(bindingAdapterPosition)
        }
    }

    /**
     * Shows the unit text only when it is neither null nor blank.
     */
    private fun ListingNearbyProperty.bindUnitAvailable() {
        if (!displayUnit.isNullOrBlank()) {
            binding.clNearbyBuilding.tvUnitAvailable.show()
            binding.clNearbyBuilding.tvUnitAvailable.text = displayUnit
        } else {
            binding.clNearbyBuilding.tvUnitAvailable.hide()
        }
    }

    /**
     * Only null hides the price, so an empty or blank price still shows the view with empty text.
     */
    private fun ListingNearbyProperty.bindPrice() {
        if (displayPrice == null) {
            binding.clNearbyBuilding.tvUnitStartPrice.hide()
        } else {
            binding.clNearbyBuilding.tvUnitStartPrice.show()
            binding.clNearbyBuilding.tvUnitStartPrice.text = displayPrice
        }
    }

    private fun bindNameAddress(building: ListingNearbyProperty) {
        binding.clNearbyBuilding.buildingNameText.text = building.buildingName
        // Joins address and location with ", "; for example "12 Main St" and "Downtown" give "12
        // Main St, Downtown".
        binding.clNearbyBuilding.addressText.text =
            "${building.address}, ${building.buildingLocation}"
    }

    private fun bindImage(building: ListingNearbyProperty) {
        // A non-blank cover image is loaded with a loading placeholder and the default building
        // image as thumbnail; a blank or null one shows the default image directly with center
        // crop.
        if (building.coverImage.isNullOrBlank().not()) {
            SvgRequestBuilder
                .with(itemView.context)
                .load(building.coverImage)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .dontAnimate()
                .placeholder(R.drawable.loading_placeholder)
                .thumbnail(SvgRequestBuilder.with(itemView.context).load(R.drawable.img_default_building))
                .into(binding.clNearbyBuilding.buildingImage)
        } else {
            binding.clNearbyBuilding.buildingImage.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.clNearbyBuilding.buildingImage.setImageResource(R.drawable.img_default_building)
        }
    }

    private fun bindUnitInfo(
        building: ListingNearbyProperty,
        unitInfo: String?,
    ) {
        // Only the modes "u" and "s" update the unit and price views; any other value, including
        // null, leaves them as they were.
        if (unitInfo == "u" || unitInfo == "s") {
            // unit Availability information
            building.bindUnitAvailable()
            // price information
            building.bindPrice()
        }
    }

    fun bind(
        building: ListingNearbyProperty,
        unitInfo: String?,
    ) {
        bindImage(building)
        bindNameAddress(building)
        bindUnitInfo(building, unitInfo)
    }
}
