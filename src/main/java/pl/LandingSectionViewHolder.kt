/*
 * Binds one landing-page section, either sale or let, into a titled grid of listings. bindSection
 * first hides the item, the title bar and the view-all label and detaches the adapter, so a
 * recycled holder never shows an earlier section. Then it picks the sale or let attributes. If no
 * listings are loaded yet, it calls retrieveListingMetadata with the contents URL and leaves the
 * section hidden until it is bound again with valueContents set. Once listings exist, it shows the
 * title and an optional view-all link and builds a ListAdsAdapter. That adapter's tag callbacks
 * are wrapped so that each tag also carries the section title.
 */
package pl

import androidx.recyclerview.widget.RecyclerView
import com.melnotix.model.landing.PropertyLandingDynamic
import com.melnotix.model.landing.PropertyLandingSaleAndLet
import com.melnotix.model.listing.SearchQuery
import app.favourite.AppUtils
import app.databinding3.GridListBinding
import app.ui.util.IntentUtils
import app.ui.util.hide
import app.ui.util.setSafeClickListener
import app.ui.util.show

class LandingSectionViewHolder(
    private val binding: GridListBinding,
    private val retrieveListingMetadata: (String, PropertyLandingDynamic) -> Unit,
    private val tagGTM: (String, String) -> Unit,
    private val tagGA: (String, String, String, String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced by a new adapter on every bind that has contents. Binds without contents leave it
     * as it was, but the RecyclerView itself is detached.
     */
    private var adapter: ListAdsAdapter? = null
    fun bindSection(data: PropertyLandingDynamic, saleOrLet: String?) {
        itemView.hide()
        binding.llTitleWithViewAll.root.hide()
        binding.llTitleWithViewAll.subtitleView.hide()
        binding.recyclerView.adapter = null
        data.attributes?.let {
            // Any other value, including null or "let", selects the let attributes.
            val saleAndLet: PropertyLandingSaleAndLet? = if (saleOrLet == "sale") {
                it.sale
            } else {
                it.`let`
            }
            saleAndLet?.apply {
                // Returns with the section still hidden by the reset above.
                if (isErrorOrEmpty) return
                if (valueContents == null) {
                    // Listings are not loaded yet, so request them from the contents URL
                    contents?.let { metadataUrl ->
                        retrieveListingMetadata(metadataUrl, data)
                    }
                } else {
                    itemView.show()
                    binding.llTitleWithViewAll.root.show()
                    binding.llTitleWithViewAll.setText(title)
                    titleAction?.apply {
                        // return@apply skips only the view-all setup. The listing adapter below is
                        // still built.
                        if (label.isNullOrEmpty()) return@apply
                        binding.llTitleWithViewAll.subtitleView.text = label
                        binding.llTitleWithViewAll.subtitleView.show()
                        binding.llTitleWithViewAll.subtitleView.setSafeClickListener {
                            // Both tags need a non-null title and label. tagGA also needs a
                            // deeplink, since its category is taken from that link.
                            title?.let { title ->
                                label?.let { label ->
                                    tagGTM(title, label)
                                    deeplink?.let { link ->
                                        tagGA(title, "view_all", "none", AppUtils.getCategory(link))
                                    }
                                }
                            }
                            // Runs even when title or label is null, so the cached location is
                            // cleared before every view-all navigation. Here `it` is the clicked
                            // view.
                            SearchQuery.clearCacheSelectedLocation(it.context)
                            IntentUtils.openDeepLink(itemView.context, deeplink)
                        }
                    }

                    valueContents?.let { contents ->
                        val listener: (String, String, Int?) -> Unit = { label, _, _ ->
                            title?.let {
                                tagGTM(it, label)
                            }
                        }

                        // Prefixes the section title. When title is null, nothing is sent.
                        adapter = ListAdsAdapter(contents, listener, { label, price, categoryId ->
                            title?.let {
                                tagGA(it, label, price, categoryId)
                            }
                        }).apply {
                            // Passes the section's click action down so that item clicks can build
                            // listing deep links.
                            this.clickAdsAction = saleAndLet.clickAdsAction
                        }
                        binding.recyclerView.adapter = adapter
                    }
                }
            }
        }
    }
}
