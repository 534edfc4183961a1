/*
 * Binds one landing-page section into a RecyclerView row, choosing the layout path from the
 * property type string. Both paths set the header title. Each then either fills the row's list
 * with an ApartmentAttributeAdapter when items are already present, or passes the contents URL and
 * the data object to retrieveListingMetadata when they are not. Adapter analytics events are
 * wrapped so that each one also carries the section title.
 */
package app.landing.apartment

import androidx.recyclerview.widget.RecyclerView
import app.analytics.CategoryNormalizer
import app.databinding3.PropLandingItemBinding2
import app.ui.util.openDeepLink
import app.ui.util.setSafeClickListener
import app.ui.util.show
import app.ui.util.toSlug
import androidx.navigation.NavController
import com.melnotix.model.landing.PropertyLandingAttributes
import com.melnotix.model.landing.PropertyLandingDynamic
import com.melnotix.model.landing.PropertyLandingSaleAndLet
import com.melnotix.model.landing.apartment.ApartmentAttribute

class PropertyLandingViewHolder(
    private val binding: PropLandingItemBinding2,
    private val navController: NavController,
    private val retrieveListingMetadata: (String, PropertyLandingDynamic) -> Unit,
    private val tagGTM: (String, String) -> Unit,
    private val tagGA: (
        String, String, String, String, String
    ) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the adapter from the most recent bind that had items; binds without items leave it as
     * it was.
     */
    private var adapter: ApartmentAttributeAdapter? = null

    fun bind(data: PropertyLandingDynamic, propertyType: String) {
        // When attributes is null, nothing in the row is updated.
        data.attributes?.let { attributes ->
            when (propertyType) {
                "sale", "let" -> {
                    bindSaleSection(propertyType, attributes, data)
                }

                else -> {
                    bindListing(attributes, data, propertyType)
                }
            }
        }
    }

    private fun bindListing(
        attributes: PropertyLandingAttributes,
        data: PropertyLandingDynamic,
        propertyType: String
    ) {
        attributes.title?.let { title ->
            binding.llTitleWithViewAll.setText(title)
        }
        // A null updateUIContent means no items are present yet, so this branch only requests them
        // and never sets an adapter.
        if (data.updateUIContent == null) {
            attributes.contentsUrl?.let { url ->
                retrieveListingMetadata(url, data)
            }
        } else {
            // The cast throws ClassCastException if updateUIContent holds anything other than a
            // MutableList, and the tag wrappers drop events when the section title is null.
            adapter = ApartmentAttributeAdapter(
                listingType = propertyType,
                values = data.updateUIContent as MutableList<ApartmentAttribute>,
                navController = navController,
                tagGTM = {
                    attributes.title?.let { title ->
                        tagGTM(title, it)
                    }
                },
                tagGA = { name, searchType, label, price ->
                    attributes.title?.let { title ->
                        tagGA(name, searchType, label, title, price)
                    }
                }
            )
            binding.itemList.adapter = adapter
        }
    }

    private fun bindSaleSection(
        propertyType: String,
        attributes: PropertyLandingAttributes,
        data: PropertyLandingDynamic
    ) {
        // Any type other than "sale" reads attributes.let, and bind only sends "sale" or "let"
        // here.
        val sale: PropertyLandingSaleAndLet? =
            if (propertyType == "sale") attributes.sale else attributes.let
        sale?.let { section ->
            section.title?.let { title ->
                binding.llTitleWithViewAll.setText(title)
            }
            section.titleAction?.let { action ->
                if (action.label?.isNotEmpty() == true) {
                    binding.llTitleWithViewAll.subtitleView.text = action.label
                    binding.llTitleWithViewAll.subtitleView.show()
                    binding.llTitleWithViewAll.subtitleView.setSafeClickListener {
                        // The deeplink opens first, and the tags are sent only when both the
                        // section title and the label are non-null.
                        it.context.openDeepLink(action.deeplink)
                        attributes.title?.let { title ->
                            action.label?.let { actionLabel ->
                                tagGTM(title.toSlug(), actionLabel)
                                // GTM gets the slugged title and GA gets the raw title, with
                                // "none" as the name and price and the cleaned label as the search
                                // type.
                                tagGA(
                                    "none",
                                    CategoryNormalizer.cleanTitle(actionLabel),
                                    actionLabel,
                                    title,
                                    "none"
                                )
                            }
                        }
                    }
                }
            }
            // Same pattern as bindListing, except that here popularApartments decides whether
            // items are present.
            if (section.popularApartments == null) {
                section.contentsUrl?.let { url ->
                    retrieveListingMetadata(url, data)
                }
            } else {
                section.popularApartments?.let { items ->
                    adapter = ApartmentAttributeAdapter(
                        listingType = propertyType,
                        values = items,
                        navController = navController,
                        tagGTM = {
                            attributes.title?.let { title ->
                                tagGTM(title, it)
                            }
                        },
                        tagGA = { name, searchType, label, price ->
                            attributes.title?.let { title ->
                                tagGA(name, searchType, label, title, price)
                            }
                        }
                    )
                    // Setting a new adapter replaces whatever list the recycled row showed before.
                    binding.itemList.adapter = adapter
                }
            }
        }
    }
}
