/*
 * Binds a sale or let section as a grid that keeps one SaleAndLetAdapter for the holder's whole
 * life. The adapter's tracking callbacks read the attributes field when a tap happens, so they use
 * the title from the most recent bind. bind either clears the grid and asks
 * retrieveListingMetadata for the values, or submits the values with the section's click action.
 */
package pl

import androidx.recyclerview.widget.RecyclerView
import com.melnotix.model.landing.PropertyLandingAttributes
import com.melnotix.model.landing.PropertyLandingDynamic
import app.databinding3.GridListBinding

/**
 * Grid list view for property sale and let values
 */
class ValuesGridViewHolder(
    private val binding: GridListBinding,
    private val retrieveListingMetadata: (String, PropertyLandingDynamic) -> Unit,
    private val tagGTM: ((String, String) -> Unit),
    private val tagGA: ((String, String) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every bind, including with null, which silences tracking until a section with a
     * title is bound.
     */
    private var attributes: PropertyLandingAttributes? = null
    private val adapter: SaleAndLetAdapter

    init {
        adapter = SaleAndLetAdapter(
            { value ->
                attributes?.title?.let { section -> tagGTM(section, value) }
            },
            { value ->
                attributes?.title?.let { section -> tagGA(section, value) }
            }
        )
        binding.recyclerView.adapter = adapter
    }

    fun bind(data: PropertyLandingDynamic, config: String?) {
        attributes = data.attributes
        data.attributes?.let { attributes ->
            val saleAndLet = when (config) {
                "sale" -> attributes.sale
                else -> attributes.let
            }

            saleAndLet?.let { model ->
                model.title?.let { binding.llTitleWithViewAll.setText(it) }

                if (model.valuesAppLimit.isNullOrEmpty()) {
                    // Clears cells left from an earlier bind while the values are fetched.
                    adapter.submitList(null)
                    // fetch listing metadata
                    model.listingUrl?.let {
                        retrieveListingMetadata(it, data)
                    }
                } else {
                    // Updated on every bind because the shared adapter reads it on each tap.
                    adapter.clickAdsAction = model.clickAdsAction
                    adapter.submitList(model.valuesAppLimit)
                }
            }
        }
    }
}
