package listener

import android.view.View
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.filter.OneClickBanner

/** Receives the taps and binds of the listing rows: ads, featured ads, one-click banners, ad slots and the survey row. */
interface ListAdClickListener {

    fun onAdClick(ad: ListAd, position: Int, index: Int)

    fun onAdClick(oneClickBanner: OneClickBanner)

    fun onFavouriteClick(view: View, ad: ListAd, index: Int)

    fun onFeaturedItemClick(items: List<ListAd>, featuredAd: ListAd, adapterTitle: String, index: Int)

    fun onFeaturedAdTagged(featuredAd: ListAd)

    fun onAdManagerAdBound(adManagerAdView: AdManagerAdView, afterIndex: Int)

    fun onAdAttached(adManagerAdView: AdManagerAdView, position: Int)

    fun onRatingSelected(rating: Int, position: Int, index: Int)
}
