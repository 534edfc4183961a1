/*
 * Drives one page of an ad detail pager. Each bind shows a progress state, then, based on the ad's
 * status code, either builds a vertical list of sections or switches to a no-content or error
 * view. On success it derives an ordered list of section types from the optional parts of AdParams
 * that are present. That list goes to a freshly created AdViewAdapter, together with the shared
 * recommended-ads adapter and the map of cached banner ads, and the holder then asks the listener
 * for the seller's online status. Tapping the error view retries by calling onLoadAd for the same
 * slot, and notifySellerInfoChanged uses the section list from the last successful bind to find
 * the seller row.
 */
package app.adview.holder

import ad.view.adapter.AdViewAdapter
import ad.view.adapter.RecommendedAdsAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AdViewPagerBinding2
import app.favourite.ResultState
import app.resources.ErrorCode
import ads.decor.AdItemDecoration
import com.melnotix.model.adview.AdListId
import com.melnotix.model.adview.AdParamViewType
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.GoogleAd
import com.melnotix.model.adview.recommendedAds.RecommendedAds
import com.melnotix.model.nearbyproperty.ListingNearbyProperty
import listener.AdViewListener

/**
 * dfpBannerData is the caller's slot-indexed map, handed on to each AdViewAdapter built in
 * bindContent.
 */
class AdViewMainHolder(
    private val binding: AdViewPagerBinding2,
    private val listener: AdViewListener,
    private val recommendedAdsAdapter: RecommendedAdsAdapter,
    private val dfpBannerData: MutableMap<Int, GoogleAd>,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned on each FOUND bind and read later by notifySellerInfoChanged to locate the seller
     * row.
     */
    private lateinit var adParamViewTypes: List<AdParamViewType>

    /**
     * Layout manager for the recycler view
     */
    private val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)

    /**
     * Item decoration for the header
     */

    private lateinit var adViewHeaderItemDecoration: AdItemDecoration

    /**
     * Animator for the recycler view
     */
    private var animator: ValueAnimator? = null

    /**
     * Progress is shown first; if adParams is null nothing else changes, so the page stays on the
     * progress view until a later bind.
     */
    fun bind(slotIndex: Int, adListId: AdListId) {
        showState(ResultState.PROGRESS, binding)
        adListId.adParams?.let {
            // A new decoration is built from this ad's content on each bind; bindContent swaps it
            // in for the previous one.
            adViewHeaderItemDecoration = AdItemDecoration(it.adContent)
            // toMutableList makes a new list, so changes the adapter makes to the nearby list do
            // not reach adListId's own list.
            bindContent(
                it,
                adListId.recommendedAdsMutableList,
                adListId.nearbyBuildingList.toMutableList(),
                slotIndex
            )
        }
        // Retry shows progress again and asks the listener to reload this slot; the listener is
        // attached on every bind, even when the error view ends up hidden.
        binding.loadingBinding.errorView.setOnClickListener {
            showState(ResultState.PROGRESS, binding)
            listener.onLoadAd(slotIndex)
        }
    }

    private fun bindContent(
        adParams: AdParams,
        recommendedAdsMutableList: List<RecommendedAds>,
        nearbyList: MutableList<ListingNearbyProperty>,
        slotIndex: Int,
    ) {
        // Three outcomes: FOUND builds the list, NO_CONTENT shows rootLayout, and any other code
        // shows the error view; both non-FOUND branches call onAdNotAvailable.
        if (adParams.statusCode == ErrorCode.FOUND.code) {
            adParamViewTypes = buildItemList(adParams, recommendedAdsMutableList, nearbyList)
            showState(ResultState.SUCCESS, binding)
            val recyclerView = binding.recyclerView
            // A new adapter is created on every successful bind and replaces the previous one on
            // the same RecyclerView, while the layout manager instance is reused.
            val adapter = AdViewAdapter(
                listener,
                adParams,
                recommendedAdsMutableList,
                recommendedAdsAdapter,
                nearbyList,
                dfpBannerData,
                slotIndex,
                refreshHeight = {
                    /**
                     * Briefly animate the list height so the layout is requested again
                     */
                    animator = ValueAnimator.ofInt(
                        binding.recyclerView.height,
                        binding.recyclerView.height - 10
                    )
                    animator?.addUpdateListener {
                        // The animated value is not read; the animator serves as a 500 ms timer
                        // that calls requestLayout on every frame.
                        recyclerView.requestLayout()
                    }
                    animator?.duration = 500
                    animator?.start()
                },
                onSeeMoreClick = {
                    val position = recyclerView.getChildAdapterPosition(it) - 1
                    if (position >= 0) {
                        // Scrolls to the row just above the clicked one: a child at adapter
                        // position 5 scrolls to 4. A click on row 0, or on a view no longer in the
                        // adapter (NO_POSITION, -1), gives a negative position and is ignored.
                        binding.recyclerView.smoothScrollToPosition(position)
                    }
                }
            )

            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter

            // Only decoration index 0 is removed before adding, so a rebind replaces the previous
            // header decoration instead of stacking another one.
            if (::adViewHeaderItemDecoration.isInitialized) {
                if (recyclerView.itemDecorationCount > 0) {
                    recyclerView.removeItemDecorationAt(0)
                }
                recyclerView.addItemDecoration(adViewHeaderItemDecoration)
            }
            // Submitted after the layout manager, adapter and decoration are in place.
            adapter.submitList(adParamViewTypes)

            /**
             * Ask for the seller's online status unless it is already being fetched
             */
            if (!adParams.adSellerInfo.fetchingSellerOnlineStatus) {
                listener.onSellerInfoRequested(adParams.listId, adParams.adSellerInfo)
            }
        } else if (adParams.statusCode == ErrorCode.NO_CONTENT.code) {
            showState(ResultState.NO_CONTENT, binding)
            listener.onAdNotAvailable(adParams)
        } else {
            showState(ResultState.ERROR, binding)
            listener.onAdNotAvailable(adParams)
        }
    }

    /**
     * Row order fixes the positions: image, content, optional badge, seller info, each body type
     * present, optional touch-point banner, social share, optional nearby row, then a DFP or
     * recommended row. Example: a value proposition box and a car body, with no nearby buildings,
     * no recommended ads and no other optional parts, gives AD_IMAGE, AD_CONTENT, AD_BADGE,
     * AD_SELLER_INFO, AD_CAR_DETAIL, AD_SOCIAL_MEDIA_SHARED, AD_DFP.
     */
    private fun buildItemList(
        adParams: AdParams,
        recommendedAdsMutableList: List<RecommendedAds>?,
        nearbyList: List<ListingNearbyProperty>
    ): List<AdParamViewType> {
        val itemList = mutableListOf<AdParamViewType>()

        itemList.add(AdParamViewType.AD_IMAGE)
        itemList.add(AdParamViewType.AD_CONTENT)
        if (adParams.valuePropositionBox != null) {
            itemList.add(AdParamViewType.AD_BADGE)
        }
        itemList.add(AdParamViewType.AD_SELLER_INFO)
        if (adParams.adBodyCommon != null) {
            itemList.add(AdParamViewType.AD_GENERAL_DETAIL)
        }
        // Body checks are independent, so several detail rows appear if several bodies are set.
        if (adParams.adBodyJob != null) {
            itemList.add(AdParamViewType.AD_JOB_DETAIL)
        }

        if (adParams.adBodyCar != null) {
            itemList.add(AdParamViewType.AD_CAR_DETAIL)
        }
        if (adParams.adBodyApartment != null) {
            itemList.add(AdParamViewType.AD_APARTMENT_DETAIL)
        }
        if (adParams.touchPointBanner != null) {
            itemList.add(AdParamViewType.AD_TOUCH_POINT_BANNER)
        }

        itemList.add(AdParamViewType.AD_SOCIAL_MEDIA_SHARED)

        if (nearbyList.isNotEmpty()) {
            itemList.add(AdParamViewType.AD_NEARBY_BUILDING)
        }

        // The DFP row appears only when there are neither recommended ads nor nearby buildings;
        // with nearby buildings but no recommended ads, the list ends at the nearby row.
        if (recommendedAdsMutableList.isNullOrEmpty() && nearbyList.isEmpty()) {
            itemList.add(AdParamViewType.AD_DFP)
        } else {
            if (!recommendedAdsMutableList.isNullOrEmpty()) {
                itemList.add(AdParamViewType.AD_RECOMMENDED_ADS)
            }
        }
        return itemList
    }

    /**
     * Each handled state sets all four views, so the result does not depend on the previous state;
     * any other ResultState leaves visibility unchanged.
     */
    private fun showState(resultState: ResultState, binding: AdViewPagerBinding2) {
        when (resultState) {
            ResultState.ERROR -> {
                binding.progressBar.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.rootLayout.visibility = View.GONE
                binding.loadingBinding.errorView.visibility = View.VISIBLE
            }

            ResultState.PROGRESS -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.rootLayout.visibility = View.GONE
                binding.loadingBinding.errorView.visibility = View.GONE
            }

            ResultState.SUCCESS -> {
                binding.progressBar.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.rootLayout.visibility = View.GONE
                binding.loadingBinding.errorView.visibility = View.GONE
            }

            ResultState.NO_CONTENT -> {
                binding.progressBar.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.rootLayout.visibility = View.VISIBLE
                binding.loadingBinding.errorView.visibility = View.GONE
            }

            else -> {
            }
        }
    }

    /**
     * Refreshes only the seller row after new seller info arrives, using the section list from the
     * last FOUND bind.
     */
    fun notifySellerInfoChanged() {
        // The seller row's position depends on whether the badge row is shown.
        binding.recyclerView.adapter?.notifyItemChanged(adParamViewTypes.indexOf(AdParamViewType.AD_SELLER_INFO))
    }
}
