/*
 * Lists landing-page quick links, each showing a label and an icon loaded with Glide. A tap
 * reports the label to tagGTM, then reports the label with the price parameter and category taken
 * from the deeplink to tagGA, clears the cached selected search location and opens the deeplink.
 * The item list itself is handed to BaseListAdapter.
 */
package app.landing.list

import android.view.View
import android.view.ViewGroup
import app.favourite.AppUtils
import base.BaseListAdapter
import base.BaseViewHolder
import app.ui.util.IntentUtils
import com.bumptech.glide.Glide
import com.melnotix.model.landing.PropertyLandingSaleAndLetValues
import com.melnotix.model.listing.SearchQuery
import com.melnotix.my.R
import app.databinding3.CarouselItemBinding

class QuickLinkAdapter(
    values: List<PropertyLandingSaleAndLetValues>,
    private val tagGTM: (String) -> Unit,
    private val tagGA: (String, String, String) -> Unit
) : BaseListAdapter<PropertyLandingSaleAndLetValues, QuickLinkAdapter.QuickLinkViewHolder>(values) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickLinkViewHolder {
        // The inflated binding for prop_landing_item_quick_link_item is cast to
        // CarouselItemBinding; if it is of another type, the cast throws.
        val binding = inflateBinding(R.layout.prop_landing_item_quick_link_item, parent)
                as CarouselItemBinding

        return QuickLinkViewHolder(binding)
    }

    inner class QuickLinkViewHolder(
        private val binding: CarouselItemBinding
    ) : BaseViewHolder<PropertyLandingSaleAndLetValues, CarouselItemBinding>(binding) {

        override fun bind(data: PropertyLandingSaleAndLetValues) {
            binding.labelText.text = data.label

            // Glide ties the load to the item view's context and places the result in iconImage.
            Glide.with(itemView.context).load(data.icon).into(binding.iconImage)

            // The listener captures the data of this bind, so rebinding a recycled holder points
            // it at the new item.
            binding.itemLayout.setOnClickListener {
                onItemClick(data, it)
            }
        }

        private fun onItemClick(data: PropertyLandingSaleAndLetValues, view: View) {
            // GTM needs only the label; GA also needs the deeplink, so a missing deeplink skips GA
            // while GTM still fires.
            data.label?.let {
                tagGTM(it)
            }

            data.label?.let { label ->
                data.deeplink?.let { deeplink ->
                    tagGA(
                        label,
                        AppUtils.getPriceParam(deeplink),
                        AppUtils.getCategory(deeplink)
                    )
                }
            }

            // On every tap, the cached selected location is cleared before the deeplink is opened,
            // even when label or deeplink is null.
            SearchQuery.clearCacheSelectedLocation(view.context)
            IntentUtils.openDeepLink(view.context, data.deeplink)
        }
    }
}
