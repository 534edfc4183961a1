/*
 * Shows listing ads as grid cards, one ListAd per card. onCreateViewHolder inflates a
 * PropLandingGridItemBinding, and onBindViewHolder hands the item at that position to
 * AdViewHolder.bind. bind sets the text and image and a click handler. On click, the handler sends
 * tagGTM and tagGA, then opens a deep link made from the adapter-wide clickAdsAction with the ad's
 * listId filled in. tagGA defaults to a no-op, so callers that only want tagGTM can leave it out.
 */
package pl

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseListAdapter
import base.BaseViewHolder
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.landing.PropertyLandingClickAdsAction
import app.favourite.AppPrefs
import app.favourite.AppUtils
import app.databinding3.PropLandingGridItemBinding
import app.resources.TrackingScreen
import app.ui.util.TextFormatUtils
import app.ui.util.setSafeClickListener

class ListAdsAdapter(
    values: List<ListAd>,
    private val tagGTM: (String, String, Int?) -> Unit,
    private val tagGA: (String, String, String) -> Unit = { _, _, _ -> },
) : BaseListAdapter<ListAd, ListAdsAdapter.AdViewHolder>(values) {

    // Read only at click time. When it is null, clicks send tags and open nothing.
    var clickAdsAction: PropertyLandingClickAdsAction? = null

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder {
        val binding = PropLandingGridItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return AdViewHolder(binding)
    }

    // Inner, so clicks reach the adapter's clickAdsAction and callbacks.
    inner class AdViewHolder(private val binding: PropLandingGridItemBinding) :
        BaseViewHolder<ListAd, PropLandingGridItemBinding>(binding) {

        override fun bind(data: ListAd) {
            binding.apply {
                priceView.text = data.subject
                titleView.text = TextFormatUtils.commaToSpace(data.adPriceLabel)
                // Non-blank URLs pass through. Null or whitespace-only URLs become an empty link
                // for the placeholder loader.
                val imageLink = data.imageGridUrl?.run {
                    if (!data.imageGridUrl.isNullOrBlank()) {
                        data.imageGridUrl
                    } else {
                        ""
                    }
                } ?: ""
                ImageLoader.loadCategoryPlaceholderImage(itemView.context, "", image, imageLink)
                container.setSafeClickListener {
                    // For ad 42 in the first slot, this sends "42|1", "42 | 1" and priceAlias. The
                    // position is 1-based and read at click time.
                    tagGTM(data.adId.toString() + "|" + (absoluteAdapterPosition + 1), data.adId.toString() + " | " + (absoluteAdapterPosition + 1), data.priceAlias)
                    tagGA("a_" + data.adId + "|" + (absoluteAdapterPosition + 1), data.adPriceLabel, data.categoryId.toString())
                    // Null when any of clickAdsAction, mobile or url is null. Otherwise the url
                    // with the listing id filled from listId.
                    var deeplink = clickAdsAction?.mobile?.url?.run {
                        AppUtils.fillListingId(this, "${data.listId}")
                    }
                    deeplink?.let { link -> AppPrefs.openDeepLink(it.context, TrackingScreen.DEEP_LINK, Uri.parse(link)) }
                }
            }
        }
    }
}
