/*
 * Binds a list of apartment buildings into cards that show a cover image, the building name, a
 * developer line and availability links. The adapter's listingType decides the layout: "sale" or
 * "let" shows one availability link, and any other value, null included, shows both a sale and a
 * rent link. Each link click sends both tagging callbacks, clears the cached selected location and
 * then opens the building's sale or let URL as an ACTION_VIEW intent. Image and title clicks send
 * a tracking event and navigate to the building landing screen through the NavController. Every
 * bind sets new click listeners, so a recycled holder always acts on its current item.
 */
package app.landing.apartment

import app.analytics.CategoryNormalizer
import app.analytics.EventLabel
import app.analytics.PageName2
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import base.BaseListAdapter
import base.BaseViewHolder
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.landing.apartment.ApartmentAttribute
import com.melnotix.model.listing.SearchQuery
import com.melnotix.my.R
import databinding.PropLandingItemBinding
import app.ui.util.hide
import app.ui.util.setSafeClickListener
import app.ui.util.show
import apartment.directory.PropertyCommonFragmentDirections
import app.listing.PropertyBuildingTracker

/**
 * tagGTM receives only the location label, while tagGA also receives the building name, the
 * search-type label and a price, all as strings.
 */
class ApartmentAttributeAdapter(
    private val listingType: String?,
    values: List<ApartmentAttribute>,
    private val navController: NavController,
    private val tagGTM: (location: String) -> Unit,
    private val tagGA: (buildingName: String, propType: String, location: String, price: String) -> Unit
) : BaseListAdapter<ApartmentAttribute, ApartmentAttributeAdapter.ApartmentViewHolder>(values) {

    override fun onBindViewHolder(holder: ApartmentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApartmentViewHolder {
        val binding = PropLandingItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ApartmentViewHolder(binding)
    }

    inner class ApartmentViewHolder(
        private val binding: PropLandingItemBinding
    ) : BaseViewHolder<ApartmentAttribute, PropLandingItemBinding>(binding) {

        /**
         * Used only when listingType is neither "sale" nor "let", so that both counts get their
         * own text view and click handler.
         */
        private fun bindSaleAndRentCounts(data: ApartmentAttribute) {
            val tvSaleText = itemView.context.getString(R.string.view_for_sale, data.numberOfSales)

            binding.tvPropForSale.text = tvSaleText

            val tvRentText = itemView.context.getString(R.string.view_for_rent, data.numberOfRentals)

            binding.tvPropForRent.text = tvRentText

            binding.tvPropForSale.setSafeClickListener {
                // The location joins the building name and the link's displayed text with "|". A
                // null buildingName appears as the literal "null" here and in the first tagGA
                // argument, because both go through string conversion.
                val location = "${data.buildingName}|${binding.tvPropForSale.text}"
                tagGTM(location)
                tagGA(
                    data.buildingName.toString(),
                    EventLabel.PROPERTY_SEARCH_TYPE_SALE.value,
                    location,
                    data.salePrice.toString()
                )

                // The cache is cleared even when no saleUrl exists, so a click still tags and
                // clears the cache without leaving the screen.
                SearchQuery.clearCacheSelectedLocation(it.context)
                data.availableUnits?.appActionUrl?.saleUrl?.let { url ->
                    itemView.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                }
            }

            binding.tvPropForRent.setSafeClickListener {
                val location = "${data.buildingName}|${binding.tvPropForRent.text}"
                tagGTM(location)
                tagGA(
                    data.buildingName.toString(),
                    EventLabel.PROPERTY_SEARCH_TYPE_RENT.value,
                    location,
                    data.rentalPrice.toString()
                )

                SearchQuery.clearCacheSelectedLocation(it.context)
                // The rent link opens letUrl rather than saleUrl and reports rentalPrice with the
                // rent search-type label.
                data.availableUnits?.appActionUrl?.letUrl?.let { url ->
                    itemView.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                }
            }
        }

        /**
         * Reuses the single tvPropAvailableUnits view and is only reached when listingType is
         * "let".
         */
        private fun bindRentCount(data: ApartmentAttribute) {
            binding.tvPropAvailableUnits.text =
                itemView.context.getString(R.string.view_for_rent, data.numberOfRentals)

            binding.tvPropAvailableUnits.setSafeClickListener {
                val location = "${data.buildingName}|${binding.tvPropAvailableUnits.text}"
                tagGTM(location)
                tagGA(
                    data.buildingName.toString(),
                    EventLabel.PROPERTY_SEARCH_TYPE_RENT.value,
                    location,
                    data.rentalPrice.toString()
                )

                SearchQuery.clearCacheSelectedLocation(it.context)
                data.availableUnits?.appActionUrl?.letUrl?.let { url ->
                    itemView.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                }
            }
        }

        /**
         * Same single view as bindRentCount but for sale data, and only reached when listingType
         * is "sale".
         */
        private fun bindSaleCount(data: ApartmentAttribute) {
            binding.tvPropAvailableUnits.text =
                itemView.context.getString(R.string.view_for_sale, data.numberOfSales)

            binding.tvPropAvailableUnits.setSafeClickListener {
                val location = "${data.buildingName}|${binding.tvPropAvailableUnits.text}"
                tagGTM(location)
                tagGA(
                    data.buildingName.toString(),
                    EventLabel.PROPERTY_SEARCH_TYPE_SALE.value,
                    location,
                    data.salePrice.toString()
                )

                SearchQuery.clearCacheSelectedLocation(it.context)
                data.availableUnits?.appActionUrl?.saleUrl?.let { url ->
                    itemView.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                }
            }
        }

        /**
         * Runs for each position from onBindViewHolder and rewrites every visible field and
         * listener for the given item.
         */
        override fun bind(data: ApartmentAttribute) {
            data.coverImage?.let {
                ImageLoader.loadCategoryPlaceholderImage(
                    itemView.context, "", binding.ivPropCoverImage, it
                )
            }

            binding.tvPropTitle.text = data.buildingName
            // Both null and empty developer names leave the line blank, so recycled views don't
            // keep a previous building's developer.
            if (data.developerName.isNullOrEmpty().not())
                binding.tvSize.text = itemView.context.getString(
                    R.string.by_developer_name, data.developerName
                )
            else
                binding.tvSize.text = ""

            // A single listing type shows one availability link, otherwise both sale and rent links
            if (listingType == "sale" || listingType == "let") {
                // In single-type mode the group is hidden and the single link is shown, and the
                // else branch reverses both.
                binding.groupApartmentListNotFound.hide()
                binding.tvPropAvailableUnits.show()
                if (listingType == "sale") bindSaleCount(data)
                else if (listingType == "let") bindRentCount(data)
            } else {
                binding.groupApartmentListNotFound.show()
                binding.tvPropAvailableUnits.hide()
                bindSaleAndRentCounts(data)
            }

            binding.ivPropCoverImage.setSafeClickListener {
                // For example, a buildingName that CategoryNormalizer.cleanTitle turns into X
                // gives "click_image | X", and a null name is cleaned as an empty string.
                val clickLabel =
                    "click_image | ${CategoryNormalizer.cleanTitle(data.buildingName ?: "")}"
                navigateToProperty(data.propId, clickLabel)
            }
            binding.tvPropTitle.setSafeClickListener {
                val infoLabel =
                    "click_name | ${CategoryNormalizer.cleanTitle(data.buildingName ?: "")}"
                navigateToProperty(data.propId, infoLabel)
            }
        }

        /**
         * The tracking event is sent on every click, but navigation happens only when propId is
         * non-null. A new PropertyBuildingTracker is created on each call.
         */
        private fun navigateToProperty(propId: String?, label: String) {
            val buildingTracker = PropertyBuildingTracker()
            buildingTracker.trackApartmentHomeClick(
                EventLabel.POPULAR_APARTMENT_CONDO,
                label,
                PageName2.PROPERTY_HOMEPAGE,
                EventLabel.PROPERTY_HOMEPAGE_INTERACTION
            )

            propId?.let {
                val directionAction =
                    PropertyCommonFragmentDirections.toBuildingLandingAction(propId)
                navController.navigate(directionAction)
            }
        }
    }
}
