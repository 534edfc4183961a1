/*
 * Lists recommended ads and mixes in ad-manager banner rows, choosing each row's type from the
 * item's isDFPBannerShown flag and using layout ids as view-type keys. onResult hands new lists to
 * submitList, which diffs them with RecommendedAdsDiffCallback. Banner views are created lazily in
 * onBindViewHolder and cached in dfpBannerData under the value of currentPosition read at bind
 * time; dfpBannerData is a public var and can be replaced from outside.
 */
package ad.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adview.holder.GoogleAdViewHolder
import app.adview.holder.RecommendedAdsViewHolder
import app.databinding3.DfpBannerAdBinding
import app.databinding3.RecommendedAdItemBinding
import app.favourite.ResultCallback
import app.config.AdConfig
import app.ui.util.getInlineBannerAdSize
import com.melnotix.model.adview.GoogleAd
import com.melnotix.model.adview.RecommendedAdsContainer
import com.melnotix.my.R
import com.google.android.gms.ads.admanager.AdManagerAdView
import listener.AdViewListener

/**
 * A simple RecyclerView Adapter for showing recommendation ads
 */
class RecommendedAdsAdapter(private val onAdViewListener: AdViewListener) :
    ListAdapter<RecommendedAdsContainer, RecyclerView.ViewHolder>(RecommendedAdsDiffCallback()),
    ResultCallback<List<RecommendedAdsContainer>> {
    /**
     * Key for banner caching and the position passed to showAd; it is read when a banner row
     * binds, not taken from that row's adapter position.
     */
    var currentPosition = 0
    var categoryId = "1020"
    /**
     * Banner cache keyed by currentPosition; an entry is created once and reused by later binds
     * with the same key.
     */
    var dfpBannerData = mutableMapOf<Int, GoogleAd>()

    private fun createDfpBannerView(context: Context): AdManagerAdView {
        // The ad unit template carries a "categoryId" placeholder
        val url = AdConfig.DFP_BANNER_AD_UNIT.replace("categoryId", categoryId)
        val adView = AdManagerAdView(context)
        adView.setAdSizes(getInlineBannerAdSize())
        adView.setAdUnitId(url)
        return adView
    }

    private fun isDfpBannerShown(position: Int): Boolean {
        return getItem(position).isDFPBannerShown
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Layout ids serve as view types, so onCreateViewHolder and onBindViewHolder switch on the
     * same two values; e.g. an item with isDFPBannerShown true gets R.layout.ad_view_dfp_banner.
     */
    override fun getItemViewType(position: Int) = when {
        isDfpBannerShown(position) -> R.layout.ad_view_dfp_banner
        else -> R.layout.ad_view_recommended_ads_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.ad_view_recommended_ads_item -> {
                val itemBinding = RecommendedAdItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                RecommendedAdsViewHolder(itemBinding, onAdViewListener)
            }
            R.layout.ad_view_dfp_banner -> {
                val itemBinding = DfpBannerAdBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                GoogleAdViewHolder(itemBinding, onAdViewListener)
            }
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        when (getItemViewType(position)) {
            R.layout.ad_view_recommended_ads_item -> {
                val recommendedAdsHolder = holder as RecommendedAdsViewHolder
                recommendedAdsHolder.bind(data, position)
            }
            R.layout.ad_view_dfp_banner -> {
                val googleAdHolder = holder as GoogleAdViewHolder
                // Creates a banner only when none is cached for currentPosition; e.g. with
                // currentPosition 2, the first banner bind creates and stores one, and later binds
                // show that same GoogleAd.
                if (dfpBannerData.containsKey(currentPosition).not()) {
                    // The application context is used because the banner view is kept in
                    // dfpBannerData beyond this holder.
                    val context = googleAdHolder.itemView.context.applicationContext
                    val adView = createDfpBannerView(context)
                    dfpBannerData[currentPosition] = GoogleAd(adView)
                }
                dfpBannerData[currentPosition]?.let {
                    googleAdHolder.showAd(it, currentPosition)
                }
            }
        }
    }

    override fun onResult(data: List<RecommendedAdsContainer>) {
        submitList(data)
    }
}
