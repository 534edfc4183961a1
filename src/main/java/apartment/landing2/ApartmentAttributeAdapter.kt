/*
 * Pages ApartmentAttribute rows into a RecyclerView; each row shows a building's image, name,
 * developer line, sale and rental price groups, and two count links for sale and rent. bind fills
 * the views and hides the optional ones, showing each again only when its data is present, then
 * installs click listeners that capture that row's data. The rent and sale links log analytics and
 * open the item's deep link. The image and the name log analytics, pass up to five loaded items
 * from this row onward to tagBrazeOnBuildingClicked, and navigate to the building landing screen
 * by propId.
 */
package apartment.landing2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CategoryNormalizer
import app.analytics.EventLabel
import app.analytics.PageName2
import app.analytics2.PropertyAnalytics
import app.databinding3.ItemApartmentDirectoryBinding
import app.listing.PropertyBuildingTracker
import app.ui.util.hide
import app.ui.util.openDeepLink
import app.ui.util.setSafeClickListener
import app.ui.util.show
import apartment.directory.PropertyCommonFragmentDirections
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.landing.apartment.ApartmentAttribute
import com.melnotix.model.listing.SearchQuery
import com.melnotix.my.R

class ApartmentAttributeAdapter(
    private val navController: NavController,
    private val tagBrazeOnBuildingClicked: (List<ApartmentAttribute>) -> Unit
): PagingDataAdapter<ApartmentAttribute, ApartmentAttributeAdapter.ApartmentViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows match by propId and count as unchanged only when the whole item is equal, so an
         * item with the same propId but changed fields is rebound in place rather than replaced.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ApartmentAttribute>() {
            override fun areItemsTheSame(oldItem: ApartmentAttribute, newItem: ApartmentAttribute) =
                oldItem.propId == newItem.propId

            override fun areContentsTheSame(oldItem: ApartmentAttribute, newItem: ApartmentAttribute) =
                oldItem == newItem

        }
    }

    override fun onBindViewHolder(holder: ApartmentViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for a placeholder while paged data is still loading; such a row is
        // not bound and keeps whatever its views last showed.
        item?.let {
            holder.bind(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ApartmentViewHolder {
        val binding = ItemApartmentDirectoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ApartmentViewHolder(binding)
    }

    inner class ApartmentViewHolder(
        private val binding: ItemApartmentDirectoryBinding
    ): RecyclerView.ViewHolder(binding.root) {
        // Hands up to five items, starting at the clicked one, to the callback.
        @Suppress("UNCHECKED_CAST")
        private fun emitRemainingAttributes(p:Int) {
            // NO_POSITION means the row is no longer tied to an adapter position, so nothing is
            // emitted.
            if (p == RecyclerView.NO_POSITION) return
            // With p = 3 and 20 loaded items, items 3 to 7 are sent; with p = 18, only items 18
            // and 19 are sent.
            snapshot().subList(p, itemCount)
                .take(5)
                .also{
                    tagBrazeOnBuildingClicked(it as List<ApartmentAttribute>)
                }
        }

        private fun bindClickListeners(data: ApartmentAttribute, pos: Int) {
            // The tracking label joins the cleaned building name and the cleaned link text as
            // shown on screen, separated by " | ".
            binding.locationText.setSafeClickListener { v ->
                val numRent = data.numberOfRentals
                PropertyAnalytics().trackBuildingButtonClick(
                    v.context, data.buildingName ?: "", v.context.getString(R.string.view_for_rent, numRent)
                )
                val cleanDescription = CategoryNormalizer.cleanDescription(binding.locationText.text.toString())
                val label = CategoryNormalizer.cleanDescription(data.buildingName ?: "") + " | " + cleanDescription
                val tracker = PropertyBuildingTracker()
                tracker.trackApartmentDirectoryClick(
                    EventLabel.CLICK_RENT_TAB,
                    label,
                    PageName2.APARTMENT_DIRECTORY,
                    EventLabel.APARTMENT_DIRECTORY_DESCRIPTION_TABS
                )

                // A deep link opens only when a non-empty rent URL exists, and the cached selected
                // location is cleared before it opens; analytics are logged either way.
                data.availableUnits?.appActionUrl?.letUrl?.takeIf { it.isNotEmpty() }?.also { path ->
                    SearchQuery.clearCacheSelectedLocation(v.context)
                    v.context.openDeepLink(path)
                }
            }

            // Works like the rent link, but uses numberOfSales, the sale-tab event and saleUrl.
            binding.categoryText.setSafeClickListener { v ->
                val numSale = data.numberOfSales
                PropertyAnalytics().trackBuildingButtonClick(
                    v.context, data.buildingName ?: "", v.context.getString(R.string.view_for_sale, numSale)
                )
                val cleanDescription = CategoryNormalizer.cleanDescription(binding.categoryText.text.toString())
                val label = CategoryNormalizer.cleanDescription(data.buildingName ?: "") + " | " + cleanDescription
                val tracker = PropertyBuildingTracker()
                tracker.trackApartmentDirectoryClick(
                    EventLabel.CLICK_SALE_TAB,
                    label,
                    PageName2.APARTMENT_DIRECTORY,
                    EventLabel.APARTMENT_DIRECTORY_DESCRIPTION_TABS
                )

                data.availableUnits?.appActionUrl?.saleUrl?.takeIf { it.isNotEmpty() }?.also { path ->
                    SearchQuery.clearCacheSelectedLocation(v.context)
                    v.context.openDeepLink(path)
                }
            }

            binding.imageView.setSafeClickListener {
                val buildingName = data.buildingName
                val label = "click_image | " + CategoryNormalizer.cleanDescription(buildingName ?: "")
                // The position is re-read at click time, as the row may have moved since the last bind.
                emitRemainingAttributes(bindingAdapterPosition)
                PropertyBuildingTracker().trackApartmentDirectoryClick(
                    EventLabel.APARTMENT_SELECT,
                    label,
                    PageName2.APARTMENT_DIRECTORY,
                    EventLabel.APARTMENT_DIRECTORY_DESCRIPTION_IMAGE
                )
                // Without a propId the click is still emitted and tracked, but no navigation
                // happens.
                data.propId?.let { id ->
                    navController.navigate(
                        PropertyCommonFragmentDirections.toBuildingLandingAction(id)
                    )
                }
            }

            // Works like the image click; only the label prefix and the description constant
            // differ.
            binding.priceText.setSafeClickListener {
                val buildingName = data.buildingName
                val label = "click_name | " + CategoryNormalizer.cleanDescription(buildingName ?: "")
                emitRemainingAttributes(bindingAdapterPosition)
                PropertyBuildingTracker().trackApartmentDirectoryClick(
                    EventLabel.APARTMENT_SELECT,
                    label,
                    PageName2.APARTMENT_DIRECTORY,
                    EventLabel.APARTMENT_DIRECTORY_DESCRIPTION_NAME
                )
                data.propId?.let { id ->
                    navController.navigate(
                        PropertyCommonFragmentDirections.toBuildingLandingAction(id)
                    )
                }
            }

        }

        fun bind(data: ApartmentAttribute, pos: Int) {
            // Holders are recycled, so the three optional views are hidden first and shown again
            // only when this item qualifies.
            binding.detailGroup.hide()
            binding.priceGroup.hide()
            binding.dateText.hide()
            // With no cover image, the image view is not reloaded in this bind.
            data.coverImage?.let { image ->
                ImageLoader.loadCategoryPlaceholderImage(itemView.context, "", binding.imageView, image)
            }
            binding.priceText.text = data.buildingName
            if (!data.developerName.isNullOrEmpty()) {
                binding.dateText.text = itemView.context.getString(R.string.by_developer_name, data.developerName)
                binding.dateText.show()
            }

            // A null or zero count leaves the group hidden; with numberOfSales = 3, salePrice is
            // shown and the group appears.
            data.numberOfSales?.let { num ->
                if (num > 0) {
                    binding.badgeText.text = data.salePrice
                    binding.detailGroup.show()
                }
            }

            data.numberOfRentals?.let { num ->
                if (num > 0) {
                    binding.ownerText.text = data.rentalPrice
                    binding.priceGroup.show()
                }
            }

            binding.titleText.text = data.buildingInfo()
            // Both count links are always filled, even when a count is null or zero, with the raw
            // count formatted into the string.
            binding.categoryText.text = itemView.context.getString(R.string.view_for_sale, data.numberOfSales)
            binding.locationText.text = itemView.context.getString(R.string.view_for_rent, data.numberOfRentals)

            // Listeners are replaced on each bind so they capture this row's data.
            bindClickListeners(data, pos)
        }
    }
}
