/*
 * Shows nearby buildings as cards in a RecyclerView, using a ListAdapter whose DiffUtil callback
 * matches items by propId. Each bind resets the recycled views and fills the image, name,
 * developer line and sale and rent counts. It then attaches click listeners that capture that
 * item. The image and the title open BuildingLandingActivity for the building. The sale and rent
 * texts first record tracking events, then clear the cached selected location and open the item's
 * deep link.
 */
package apartment.landing

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CategoryNormalizer
import app.analytics.EventLabel
import app.analytics.PageName2
import app.databinding3.NearByPropertiesItemBinding
import app.listing.ListingType
import app.listing.PropertyBuildingTracker
import app.ui.util.IntentUtils
import app.ui.util.ViewUtils
import com.bumptech.glide.Glide
import com.melnotix.model.landing.apartment.ApartmentAttribute
import com.melnotix.model.listing.SearchQuery
import com.melnotix.my.R
import com.melnotix.my.dash.ui.building.BuildingLandingActivity

/**
 * Items are submitted as whole lists, and the diff result decides which rows are rebound.
 */
class ApartmentAttributeAdapter : ListAdapter<ApartmentAttribute, ApartmentAttributeAdapter.ApartmentAttributeViewHolder>(diffCallback) {


    inner class ApartmentAttributeViewHolder(private val binding: NearByPropertiesItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ApartmentAttribute) {
            binding.apply {
                // Hidden on every bind because the holder is recycled. It is shown again only for
                // a non-empty developer name, so a previous item's developer line never remains on
                // screen.
                ViewUtils.hide(priceText)

                data.coverImage?.run {
                    Glide
                        .with(itemView.context)
                        .load(this)
                        .placeholder(R.drawable.img_default_building)
                        .error(R.drawable.img_default_building)
                        .into(thumbnailImage)
                }

                titleText.text = data.buildingName

                data.developerName?.run {
                    if (isNotEmpty()) {
                        // The receiver and data.developerName are the same value here. An empty
                        // name leaves the view hidden.
                        priceText.text =
                            itemView.context.getString(R.string.by_developer_name, data.developerName)
                        ViewUtils.show(priceText)
                    }
                }

                // Cleared first so that an item with null counts does not keep the sale or rent
                // text of the row this holder showed before.
                dateText.text = ""
                locationText.text = ""

                data.numberOfSales?.run {
                    dateText.text =
                        itemView.context.getString(R.string.view_for_sale, this.toInt())
                }

                data.numberOfRentals?.run {
                    locationText.text =
                        itemView.context.getString(R.string.view_for_rent, this.toInt())
                }

                // Listeners are replaced on every bind so that the clicks act on the item now
                // shown, not on the one the holder was created for.
                bindClickListeners(data)
            }
        }

        private fun bindClickListeners(nearByPropertyAttribute: ApartmentAttribute) {
            binding.apply {
                // locationText holds the rent count and dateText holds the sale count, so a tap on
                // locationText goes to the rent flow and a tap on dateText goes to the sale flow.
                ViewUtils.setSafeClickListener(locationText) { view ->
                    handleRentClick(nearByPropertyAttribute, view)
                }
                ViewUtils.setSafeClickListener(dateText) { view ->
                    handleSaleClick(nearByPropertyAttribute, view)
                }

                // The image and the title send the same tracking event with different action
                // names, "click_image" and "click_name", and then open the same building page.
                ViewUtils.setSafeClickListener(thumbnailImage) { view ->
                    PropertyBuildingTracker().trackNearbyProperties(
                        nearByPropertyAttribute.buildingName,
                        "click_image"
                    )
                    openBuildingLanding(view, nearByPropertyAttribute.propId)
                }
                ViewUtils.setSafeClickListener(titleText) {
                    PropertyBuildingTracker().trackNearbyProperties(
                        nearByPropertyAttribute.buildingName,
                        "click_name"
                    )
                    openBuildingLanding(it, nearByPropertyAttribute.propId)
                }
            }
        }

        private fun openBuildingLanding(view: View, propId: String?) {
            val intent = Intent(view.context, BuildingLandingActivity::class.java)
            // propId may be null, in which case the extra is sent as a null String.
            intent.putExtra("buildingId", propId)
            view.context.startActivity(intent)
        }

        private fun handleRentClick(nearByPropertyAttribute: ApartmentAttribute, view: View) {
            // The tap does nothing, neither tracking nor navigation, when availableUnits,
            // appActionUrl or letUrl is null or the URL is empty.
            nearByPropertyAttribute.availableUnits?.appActionUrl?.letUrl?.let { letUrl ->
                if (letUrl.isNotEmpty()) {
                    PropertyBuildingTracker().trackBuildingName(
                        PageName2.BUILDING_PAGE,
                        EventLabel.NEARBY_VIEW_RENT,
                        null,
                        EventLabel.NEARBY_DESCRIPTION
                    )
                    // The label comes from the text the user sees, for example the formatted rent
                    // count. It is joined as "<building> | <label>", and both parts are cleaned by
                    // CategoryNormalizer.
                    val actionText = binding.locationText.text.toString()
                    val label = CategoryNormalizer.cleanTitle(actionText)
                    PropertyBuildingTracker().trackInteraction(
                        EventLabel.NEARBY_PROPERTIES,
                        ListingType.LET,
                        getBuildingLabel(nearByPropertyAttribute) + " | " + label
                    )
                    openLocationLink(view, letUrl)
                }
            }
        }

        private fun handleSaleClick(nearByPropertyAttribute: ApartmentAttribute, view: View) {
            // Mirrors handleRentClick, but uses saleUrl, the sale event labels, ListingType.SELL
            // and the text of dateText.
            nearByPropertyAttribute.availableUnits?.appActionUrl?.saleUrl?.let { saleUrl ->
                if (saleUrl.isNotEmpty()) {
                    PropertyBuildingTracker().trackBuildingName(
                        PageName2.BUILDING_PAGE,
                        EventLabel.NEARBY_VIEW_SALE,
                        null,
                        EventLabel.NEARBY_DESCRIPTION
                    )
                    val actionText = binding.dateText.text.toString()
                    val label = CategoryNormalizer.cleanTitle(actionText)
                    PropertyBuildingTracker().trackInteraction(
                        EventLabel.NEARBY_PROPERTIES,
                        ListingType.SELL,
                        getBuildingLabel(nearByPropertyAttribute) + " | " + label
                    )
                    openLocationLink(view, saleUrl)
                }
            }
        }

        /**
         * A null building name is reported as "none" after cleaning, so the label always has a
         * building part.
         */
        private fun getBuildingLabel(nearByPropertyAttribute: ApartmentAttribute) =
            CategoryNormalizer.cleanTitle(nearByPropertyAttribute.buildingName ?: "none")


        private fun openLocationLink(view: View, url: String) {
            // The cached selected location is cleared before the deep link is started.
            SearchQuery.clearCacheSelectedLocation(itemView.context)
            IntentUtils.openDeepLink(view.context, url)
        }

    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ApartmentAttribute>() {
            override fun areItemsTheSame(
                oldItem: ApartmentAttribute,
                newItem: ApartmentAttribute
            ): Boolean {
                // Items are matched by propId, so two items that both have a null propId count as
                // the same item.
                return oldItem.propId == newItem.propId
            }

            override fun areContentsTheSame(
                oldItem: ApartmentAttribute,
                newItem: ApartmentAttribute
            ): Boolean {
                // Relies on the equals of ApartmentAttribute. Content changes trigger a rebind
                // only as far as that equals compares fields.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: ApartmentAttributeViewHolder, position: Int) {
        // Null items are skipped, so the recycled views then keep whatever they showed before.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ApartmentAttributeViewHolder {
        val binding =
            NearByPropertiesItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ApartmentAttributeViewHolder(binding)
    }
}
