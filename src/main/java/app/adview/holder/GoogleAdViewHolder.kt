/*
 * Shows a Google Ad Manager banner for a list position. It keeps one GoogleAd per position in a
 * map that the caller owns, so a recycled holder reuses the existing ad view instead of making a
 * new one. bindAd creates the entry the first time a position is seen. showAd then moves that view
 * into this holder's container and asks the listener to load it only once.
 */
package app.adview.holder

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.AdViewListener
import app.config.AdConfig
import app.databinding3.DfpBannerAdBinding
import app.ui.util.getInlineBannerAdSize
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.GoogleAd
import com.google.android.gms.ads.admanager.AdManagerAdView

class GoogleAdViewHolder(
    private val binding: DfpBannerAdBinding,
    private val onAdViewListener: AdViewListener
) : RecyclerView.ViewHolder(binding.root) {

    private fun ensureGoogleAd(
        adViewDFPBannerData: MutableMap<Int, GoogleAd>,
        position: Int,
        params: AdParams
    ) {
        // A position that is already in the map keeps its ad, so a category change for the same
        // position has no effect here.
        if (!adViewDFPBannerData.contains(position)) {

            // Uses the application context, so the cached view holds no reference to the
            // activity's context.
            val adView = createAdView(
                itemView.context.applicationContext,
                params.adSellerInfo.categoryId
            )
            val googleAd = GoogleAd(adView)
            adViewDFPBannerData[position] = googleAd
        }
    }

    // The ad unit id template carries a "categoryId" placeholder for the ad's category
    private fun createAdView(context: Context, categoryId: String): AdManagerAdView {
        val adView = AdManagerAdView(context)
        // The match is case-sensitive: each exact "categoryId" in the template is replaced by the
        // id, and a variant such as "categoryID" stays unchanged.
        val adUnitId = AdConfig.AD_VIEW_DFP_UNIT_ID.replace(
            "categoryId",
            categoryId,
            false
        )
        adView.setAdSizes(getInlineBannerAdSize())
        adView.adUnitId = adUnitId
        return adView
    }

    fun bindAd(
        params: AdParams,
        adViewDFPBannerData: MutableMap<Int, GoogleAd>,
        position: Int
    ) {
        ensureGoogleAd(adViewDFPBannerData, position, params)
        adViewDFPBannerData[position]?.let { googleAd ->
            showAd(googleAd, position)
        }
    }

    fun showAd(googleAd: GoogleAd, position: Int) {
        if (binding.bannerContainer.childCount > 0) {
            binding.bannerContainer.removeAllViews()
        }

        // A view can have only one parent, and the cached ad may still sit in another holder's
        // container. Detaching it first keeps addView from failing, though it also clears that old
        // container's other children.
        if (googleAd.adView.parent != null) {
            (googleAd.adView.parent as ViewGroup).removeAllViews()
        }
        binding.bannerContainer.addView(googleAd.adView)
        if (!googleAd.isAdLoaded) {
            onAdViewListener.onLoadGoogleAd(googleAd.adView, position)
            // The flag is set as soon as the load is requested, not when it finishes, so a failed
            // request is not retried here.
            googleAd.isAdLoaded = true
        }
    }

}
