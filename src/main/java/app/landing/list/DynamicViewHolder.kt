/*
 * Binds one landing-page quick-link section by picking the sale or let attributes according to
 * type, showing their title and filling the nested recycler view with a new QuickLinkAdapter.
 * Clicks reported by that adapter are forwarded to tagGTM or tagGA with the section title put in
 * front.
 */
package app.landing.list

import androidx.recyclerview.widget.RecyclerView
import com.melnotix.model.landing.PropertyLandingDynamic
import app.databinding3.PropLandingQuickLinkBinding

class DynamicViewHolder(
    private val binding: PropLandingQuickLinkBinding,
    private val tagGTM: (String, String) -> Unit,
    private val tagGA: (String, String, String, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the adapter from the latest bind; each bind that reaches the values replaces it.
     */
    private var quickLinkAdapter: QuickLinkAdapter? = null

    fun bind(data: PropertyLandingDynamic, type: String?) {
        // Any type other than "sale", null included, selects the let attributes. If the
        // attributes, the chosen group or its values are null, the views are left as previously
        // bound, because nothing is cleared.
        data.attributes?.let { it ->
            val let = if (type == "sale") it.sale else it.let

            let?.let { items ->
                binding.titleView.text = items.title
                // A new adapter over a mutable copy of the values is built on every bind. When the
                // title is null, the clicks still reach the adapter but no tag is sent.
                items.values?.let { values ->
                    quickLinkAdapter = QuickLinkAdapter(values.toMutableList(), { label ->
                        items.title?.let { title ->
                            tagGTM(title, label)
                        }
                    }, { label, price, deeplink ->
                        items.title?.let { title ->
                            tagGA(title, label, price, deeplink)
                        }
                    })
                    binding.recyclerView.adapter = quickLinkAdapter
                }
            }
        }
    }
}
