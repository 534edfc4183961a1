/*
 * Fills one nearby-building card from a ListingNearbyProperty and forwards taps as the card's
 * adapter position. bind resets flexbox sizing, loads the cover image with Glide or a default
 * drawable, writes the name and address, and then handles the unit count and start price. Those
 * two labels are shown or hidden only when the global SearchQuery "type" parameter is "let" or
 * "sell".
 */
package adlist

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.NearbyBuildingItemBinding
import app.ui.util.ViewUtils
import com.bumptech.glide.load.DecodeFormat
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.nearbyproperty.ListingNearbyProperty
import com.melnotix.my.R
import com.bumptech.glide.Glide

class NearbyBuildingViewHolder(
    private val binding: NearbyBuildingItemBinding,
    private val onNearbyBuildingItemClicked: (Int) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // bindingAdapterPosition is read at tap time rather than captured at bind, so the index
        // stays current after items move; it can be RecyclerView.NO_POSITION while the item is
        // being removed.
        binding.root.setOnClickListener { onItemClick(this) }
    }

    private fun onItemClick(viewHolder: RecyclerView.ViewHolder) {
        onNearbyBuildingItemClicked(viewHolder.bindingAdapterPosition)
    }

    private fun bindUnitAvailable(nearbyProperty: ListingNearbyProperty) {
        // isNullOrBlank treats null, "" and whitespace-only alike, so any of these hides the
        // label.
        if (!nearbyProperty.displayUnit.isNullOrBlank()) {
            ViewUtils.show(binding.clNearbyBuilding.tvUnitAvailable)
            binding.clNearbyBuilding.tvUnitAvailable.text = nearbyProperty.displayUnit
        } else {
            ViewUtils.hide(binding.clNearbyBuilding.tvUnitAvailable)
        }
    }

    // Unit count and start price are only shown for rent and sale searches
    private fun bindSaleTypeFields(nearbyProperty: ListingNearbyProperty) {
        if (SearchQuery.searchParams.containsKey("type")) {
            // Both branches do the same work; with any other type value, or no type key at all,
            // neither label is touched by this bind.
            when (SearchQuery.searchParams["type"]) {
                "let" -> {
                    bindUnitAvailable(nearbyProperty)
                    bindStartPrice(nearbyProperty)
                }

                "sell" -> {
                    bindUnitAvailable(nearbyProperty)
                    bindStartPrice(nearbyProperty)
                }
            }
        }
    }

    private fun bindCoverImage(nearbyProperty: ListingNearbyProperty) {
        if (!nearbyProperty.coverImage.isNullOrBlank()) {
            // RGB_565 uses half the memory per pixel of ARGB_8888 but drops alpha; the error
            // request loads the default building drawable if the URL fails to load.
            Glide.with(itemView.context
            ).load(nearbyProperty.coverImage)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .centerCrop()
                .placeholder(R.drawable.loading_placeholder)
                .error(Glide.with(itemView.context)
                    .load(R.drawable.img_default_building))
                .into(binding.clNearbyBuilding.buildingImage)
        } else {
            // Without a URL, Glide is not used, so centerCrop has to be set on the view by hand
            // before the default drawable is applied.
            binding.clNearbyBuilding.buildingImage.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.clNearbyBuilding.buildingImage.setImageResource(R.drawable.img_default_building)
        }
    }


    private fun bindBuildingInfo(nearbyProperty: ListingNearbyProperty) {
        binding.clNearbyBuilding.buildingNameText.text = nearbyProperty.buildingName
        // Example: address "12 High St" and location "Leeds" give "12 High St, Leeds".
        binding.clNearbyBuilding.addressText.text =
            nearbyProperty.address + ", " + nearbyProperty.buildingLocation
    }

    private fun bindStartPrice(nearbyProperty: ListingNearbyProperty) {
        // Only null hides the price label; an empty string still shows the label with no text.
        if (nearbyProperty.displayPrice == null) {
            ViewUtils.hide(binding.clNearbyBuilding.tvUnitStartPrice)
        } else {
            ViewUtils.show(binding.clNearbyBuilding.tvUnitStartPrice)
            binding.clNearbyBuilding.tvUnitStartPrice.text = nearbyProperty.displayPrice
        }
    }

    private fun resetLayoutParams() {
        // Sets flexGrow and minWidth back to zero on every bind, so sizing left on a recycled view
        // does not carry over; params from other layout managers are left alone.
        val layoutParams = itemView.layoutParams
        if (layoutParams is FlexboxLayoutManager.LayoutParams) {
            layoutParams.flexGrow = 0.0f
            layoutParams.minWidth = 0
        }
    }

    fun bind(building: ListingNearbyProperty) {
        resetLayoutParams()
        bindCoverImage(building)
        bindBuildingInfo(building)
        bindSaleTypeFields(building)
    }
}
