/*
 * Shows one expandable grid of property values and picks the sale or the let section of the item's
 * attributes by type. The inner PropertyStateAdapter shows either the short valuesAppLimit list or
 * the full values list, depending on expanded. A tap on the view-more area swaps between the two
 * lists and updates the label and chevron. When the short list is null or empty, nothing is
 * submitted, and retrieveListingMetadata receives the section's listing URL instead. Taps reported
 * by the inner adapter are forwarded with the attribute title as their category.
 */
package property.landing

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.PropLandingItemExpandGridBinding
import app.ui.util.setSafeClickListener
import com.melnotix.model.landing.PropertyLandingAttributes
import com.melnotix.model.landing.PropertyLandingDynamic
import com.melnotix.my.R

class PropertyLandingViewHolder(
    private val binding: PropLandingItemExpandGridBinding,
    private val retrieveListingMetadata: (String, PropertyLandingDynamic) -> Unit,
    private val tagGTM: (String, String) -> Unit,
    private val tagGA: (String, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These lambdas read attributes when a tap happens, so they use the most recently bound title
     * and report nothing while it is null.
     */
    private val adapter = PropertyStateAdapter(
        tagGTM = { label ->
            attributes?.title?.let { category -> tagGTM(category, label) }
        },
        tagGA = { label ->
            attributes?.title?.let { category -> tagGA(category, label) }
        }
    )

    private var attributes: PropertyLandingAttributes? = null
    /**
     * expanded is not reset in bind, so a recycled holder left expanded shows the full values list
     * for the next item.
     */
    private var expanded = false

    init {
        binding.recyclerView.adapter = adapter
    }

    fun bind(data: PropertyLandingDynamic, type: String?, onShowLessClicked: () -> Unit) {
        this.attributes = data.attributes
        // Any type other than "sale", including null, selects the let section.
        val sale = if (type == "sale") data.attributes?.sale else data.attributes?.let
        sale?.let {
            it.title?.let { title -> binding.titleBinding.setText(title) }

            // An empty limited list means the data has not been loaded yet, so the URL is handed
            // off and this bind shows nothing new.
            if (it.valuesAppLimit.isNullOrEmpty()) {
                it.listingUrl?.let { url -> retrieveListingMetadata(url, data) }
            } else {
                adapter.clickAdsAction = it.clickAdsAction
                adapter.submitList(if (expanded) it.values else it.valuesAppLimit)
            }

            // Each bind replaces the listener, and the new listener captures this bind's sale
            // section.
            binding.viewMoreBackground.setSafeClickListener {
                if (expanded) {
                    binding.viewAllText.text = it.resources.getString(R.string.view_more)
                    binding.viewAllText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.ic_chevron_down_de000000, 0
                    )
                    adapter.submitList(sale.valuesAppLimit)
                    expanded = false
                    // The callback runs only when the grid collapses, never when it expands.
                    onShowLessClicked()
                } else {
                    sale.title?.let { title ->
                        val label = it.resources.getString(R.string.view_more)
                        // GTM receives the localized view_more text, while GA receives the fixed
                        // string "view_all".
                        tagGTM(title, label)
                        tagGA(title, "view_all")
                    }

                    binding.viewAllText.text = it.resources.getString(R.string.hide)
                    binding.viewAllText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.ic_chevron_up_de000000, 0
                    )
                    adapter.submitList(sale.values)
                    expanded = true
                }
            }
        }
    }

}
