/*
 * Shows a row of nearby buildings for an ad: a heading naming the seller's building, a nested list
 * fed to NearbyPropertyAdapter, and an inline Ad Manager banner in the header. Banner views are
 * cached per slot index in a map owned by the caller, so each slot creates its AdManagerAdView
 * once and rebinds reuse it. showAd moves that cached view into this row's container and asks the
 * listener to load it only on first display.
 */
package app.adview.holder

import ad.view.adapter.NearbyPropertyAdapter
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.AdConfig
import app.databinding3.AdViewNearbyBuildingBinding
import app.ui.util.getInlineBannerAdSize
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.GoogleAd
import com.melnotix.model.nearbyproperty.ListingNearbyProperty
import com.melnotix.my.R
import com.google.android.gms.ads.admanager.AdManagerAdView
import listener.AdViewListener

class AdViewNearbyHolder(
    private val binding: AdViewNearbyBuildingBinding,
    private val listener: AdViewListener,
    onNearbyBuildingClicked: (url: String?, title: String?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created once per holder with the click callback; each bind replaces its items.
     */
    private val nearbyAdapter = NearbyPropertyAdapter(onNearbyBuildingClicked)
    fun bind(
        adParams: AdParams,
        nearbyList: MutableList<ListingNearbyProperty>?,
        adViewDFPBannerData: MutableMap<Int, GoogleAd>,
        slotIndex: Int,
    ) {
        // A blank building name clears countText.
        if (!adParams.adSellerInfo.buildingName.isBlank()) {
            binding.countText.text =
                itemView.context.getString(R.string.nearby_building_name, adParams.adSellerInfo.buildingName)
        } else {
            binding.countText.text = ""
        }
        // The ad type goes to setItems before the adapter is attached and the list submitted; a
        // null list is passed through to both calls.
        nearbyAdapter.setItems(nearbyList, adParams.adContent.adType)
        binding.buildingList.adapter = nearbyAdapter
        nearbyAdapter.submitList(nearbyList)

        /**
         * prevent the blinking effect when updating a specific recyclerview item
         */
        binding.buildingList.itemAnimator = null

        /**
         * Nearby properties inline BANNER ad display
         */
        addDfpAdIfAbsent(adViewDFPBannerData, slotIndex, adParams)
        showAd(adViewDFPBannerData, slotIndex)
    }

    private fun addDfpAdIfAbsent(
        dfpBannerData: MutableMap<Int, GoogleAd>,
        slotIndex: Int,
        adParams: AdParams,
    ) {
        // A banner view is created only for a slot with no entry yet, and it is built with the
        // application context, which outlives this row's view context.
        if (!dfpBannerData.containsKey(slotIndex)) {
            val applicationContext = itemView.context.applicationContext
            val adView = createDfpAdView(applicationContext, adParams.adSellerInfo.categoryId)
            dfpBannerData[slotIndex] = GoogleAd(adView)
        }
    }

    private fun showAd(dfpBannerData: MutableMap<Int, GoogleAd>, slotIndex: Int) {
        // Clears any banner left from a previous bind before adding this slot's view.
        if (binding.headerBinding.bannerContainer.childCount > 0) {
            binding.headerBinding.bannerContainer.removeAllViews()
        }
        dfpBannerData[slotIndex]?.let {
            // A view can have only one parent and addView throws if it already has one, so the
            // cached view is first detached; removeAllViews clears every child of that old
            // container.
            if (it.adView.parent != null) {
                (it.adView.parent as ViewGroup).removeAllViews()
            }

            binding.headerBinding.bannerContainer.addView(it.adView)
            // isAdLoaded marks the cached entry, so onLoadGoogleAd fires at most once per slot,
            // even across rebinds.
            if (!it.isAdLoaded) {
                listener.onLoadGoogleAd(it.adView, slotIndex)
                it.isAdLoaded = true
            }
        }
    }

    private fun createDfpAdView(context: Context, categoryId: String): AdManagerAdView {
        val adView = AdManagerAdView(context)
        // The ad unit id is a template that carries the category id
        val dfpAdUnitId = AdConfig.ADVIEW_DFP_AD_UNIT_ID.replace("categoryId", categoryId)
        // Size and unit id are both set here, before the listener is asked to load the ad.
        adView.setAdSizes(getInlineBannerAdSize())
        adView.adUnitId = dfpAdUnitId
        return adView
    }
}
