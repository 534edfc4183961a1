/*
 * Binds one landing section to a horizontal carousel of either its sale or its let model, chosen
 * by the config string. bind first hides everything and clears the old adapter, so the item only
 * shows when the model already holds its values. If the values are missing, it passes the model's
 * contents string and the section to retrieveListingMetadata and stays hidden. Otherwise it shows
 * the title, an optional view-all link and a new CarouselAdsAdapter. The carousel and the link
 * report to tagGTM with the title plus the page-name suffix, and to tagGA with the plain title.
 */
package pl

import androidx.recyclerview.widget.RecyclerView
import com.melnotix.model.landing.PropertyLandingDynamic
import com.melnotix.model.listing.SearchQuery
import app.favourite.AppUtils
import app.ui.util.hide
import app.ui.util.IntentUtils
import app.ui.util.setSafeClickListener
import app.ui.util.show
import app.tracking.PageName2
import app.databinding3.GridListBinding

class SaleAndLetViewHolder(
    private val binding: GridListBinding,
    private val retrieveListingMetadata: (String, PropertyLandingDynamic) -> Unit,
    private val tagGTM: (String, String) -> Unit,
    private val tagGA:
        (String, String, String, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * For example, title "Flats" gives "Flats_" followed by the value of PROPERTY_HOMEPAGE.
     */
    private fun withPageSuffix(value: String): String = "${value}_${PageName2.PROPERTY_HOMEPAGE.value}"

    /**
     * Rebuilt on every bind that has values, replacing whatever adapter the previous bind created.
     */
    private var adapter: CarouselAdsAdapter? = null

    /**
     * Reset to the hidden, empty state first, because a recycled holder would otherwise keep the
     * previous section visible when this bind returns early.
     */
    fun bind(data: PropertyLandingDynamic, config: String?) {
        itemView.hide()
        binding.llTitleWithViewAll.root.hide()
        binding.llTitleWithViewAll.subtitleView.hide()
        binding.recyclerView.adapter = null

        // Only "sale" picks the sale model; any other value, including null, picks let.
        data.attributes?.let { attributes ->
            val saleAndLet = when (config) {
                "sale" -> attributes.sale
                else -> attributes.let
            }
            saleAndLet?.let { model ->
                if (model.isErrorOrEmpty) return

                if (model.valueContents == null) {
                    // fetch listing metadata
                    model.contents?.let {
                        retrieveListingMetadata(it, data)
                    }
                } else {
                    itemView.show()
                    binding.llTitleWithViewAll.root.show()
                    binding.llTitleWithViewAll.setText(model.title)
                    binding.llTitleWithViewAll.subtitleView.apply {
                        // The view-all link appears only when titleAction has a non-empty label;
                        // otherwise it stays hidden from the reset above.
                        model.titleAction?.let { titleAction ->
                            if (!titleAction.label.isNullOrEmpty()) {
                                text = titleAction.label
                                this.show()
                                // Tracking needs both the title and the label, and the GA event
                                // also needs a deeplink to derive its category from. Navigation
                                // below runs whether or not tracking fired.
                                setSafeClickListener {
                                    model.title?.let { title ->
                                        titleAction.label?.let { viewAll ->
                                            tagGTM(withPageSuffix(title), viewAll)
                                            titleAction.deeplink?.let { url ->
                                                // tag view all
                                                tagGA(
                                                    title,
                                                    "view_all",
                                                    "none",
                                                    AppUtils.getCategory(url)
                                                )
                                            }
                                        }
                                    }

                                    // The cached selected location is cleared before the deep link
                                    // opens.
                                    SearchQuery.clearCacheSelectedLocation(it.context)
                                    IntentUtils.openDeepLink(
                                        itemView.context,
                                        titleAction.deeplink
                                    )
                                }
                            }
                        }
                    }

                    model.valueContents?.let { valueContents ->
                        adapter = CarouselAdsAdapter(
                            valueContents,
                            {
                                // The carousel's first callback reports its value to tagGTM under
                                // the suffixed title; the second forwards label, price and
                                // category to tagGA under the plain title.
                                model.title?.let { title ->
                                    tagGTM(withPageSuffix(title), it)
                                }
                            },
                            { label, price, categoryId ->
                                model.title?.let { title ->
                                    tagGA(
                                        title,
                                        label,
                                        price,
                                        categoryId
                                    )
                                }
                            }
                        ).apply {
                            // Gives the carousel the section's click action so its items can build
                            // their own deep links.
                            clickAdsAction = model.clickAdsAction
                        }

                        adapter?.let { carouselAdapter -> binding.recyclerView.adapter = carouselAdapter }
                    }
                }
            }
        }
    }
}
