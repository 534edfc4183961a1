/*
 * Shows a carousel of feature ad cards, one ListAd per card. onCreateViewHolder inflates a
 * FeatureAdItemBinding for each card, and onBindViewHolder passes the item at that position to
 * CarouselAdViewHolder.bind. bind fills the two text views, loads the grid image and sets a click
 * handler. On click, the handler reports the ad id and 1-based position through tagGTM and tagGA,
 * then opens a deep link built from clickAdsAction. clickAdsAction is adapter-wide state that is
 * read only when a card is clicked, so a value set after binding still applies.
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
import app.databinding3.FeatureAdItemBinding
import app.resources.TrackingScreen
import app.ui.util.TextFormatUtils
import app.ui.util.setSafeClickListener

class CarouselAdsAdapter(
    values: List<ListAd>,
    private val tagGTM: (String) -> Unit,
    private val tagGA: (String, String, String) -> Unit,
) : BaseListAdapter<ListAd, CarouselAdsAdapter.CarouselAdViewHolder>(values) {

    /**
     * When this is null, or has no mobile url, a click only sends the two tags and opens nothing.
     */
    var clickAdsAction: PropertyLandingClickAdsAction? = null

    override fun onBindViewHolder(holder: CarouselAdViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselAdViewHolder {
        val binding = FeatureAdItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return CarouselAdViewHolder(binding)
    }

    /**
     * Inner, so the holder can read the adapter's clickAdsAction and tag callbacks.
     */
    inner class CarouselAdViewHolder(private val binding: FeatureAdItemBinding) :
        BaseViewHolder<ListAd, FeatureAdItemBinding>(binding) {

        override fun bind(data: ListAd) {
            binding.apply {
                priceText.text = data.subject
                subtitleText.text = TextFormatUtils.commaToSpace(data.adPriceLabel)
                // Resolves to the URL only when imageGridUrl is non-blank. A null or
                // whitespace-only URL becomes an empty link, so the loader always gets a non-null
                // string.
                val imageLink = data.imageGridUrl?.run {
                    if (!data.imageGridUrl.isNullOrBlank()) {
                        data.imageGridUrl
                    } else {
                        ""
                    }
                } ?: ""
                ImageLoader.loadCategoryPlaceholderImage(itemView.context, "", featureImage, imageLink)
                rootLayout.setSafeClickListener {
                    // absoluteAdapterPosition is read at click time, and the +1 makes it 1-based:
                    // ad 42 in the first slot gives "42|1".
                    tagGTM(data.adId.toString() + "|" + (absoluteAdapterPosition + 1))
                    // Same id and position with an "a_" prefix, for example "a_42|1", sent with
                    // the price label and the category id as text.
                    tagGA("a_" + data.adId + "|" + (absoluteAdapterPosition + 1), data.adPriceLabel, data.categoryId.toString())
                    // Null when clickAdsAction, mobile or url is null. Otherwise the url's listing
                    // id is filled with listId turned into a string.
                    val deeplink = clickAdsAction?.mobile?.url?.run {
                        AppUtils.fillListingId(this, "${data.listId}")
                    }
                    // Here `it` is the clicked view from the click lambda, and its context opens
                    // the parsed link.
                    deeplink?.let { link ->
                        AppPrefs.openDeepLink(it.context, TrackingScreen.DEEP_LINK, Uri.parse(link))
                    }
                }
            }
        }
    }
}
