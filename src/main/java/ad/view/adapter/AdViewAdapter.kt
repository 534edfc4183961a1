/*
 * Renders one ad's detail screen as a vertical list of sections. The caller passes an ordered list
 * of AdParamViewType entries through onResult, and each entry maps to a layout id that serves as
 * its view type. onCreateViewHolder inflates the matching binding into a dedicated holder, and
 * onBindViewHolder feeds that holder parts of the single AdParams given at construction. The
 * recommended-ad, nearby-property and DFP banner data also come through the constructor; the
 * nearby and DFP sections share one banner map, and the nearby, recommended and DFP sections all
 * share one dfpSlotIndex.
 */
package ad.view.adapter

import app.analytics.AdInteractionTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.favourite.ResultCallback
import com.melnotix.model.adview.AdImage
import com.melnotix.model.adview.AdParamViewType
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.AdSellerInfo
import com.melnotix.model.adview.GoogleAd
import com.melnotix.model.adview.recommendedAds.RecommendedAds
import com.melnotix.model.nearbyproperty.ListingNearbyProperty
import com.melnotix.my.R
import app.databinding3.AdHeaderBinding
import app.databinding3.AdRecommendedAdsBinding
import app.databinding3.AdViewApartmentDetailBinding
import app.databinding3.AdViewBadgeBinding2
import app.databinding3.AdViewCarDetailBinding
import app.databinding3.AdViewGeneralDetailBinding
import app.databinding3.AdViewImagesBinding
import app.databinding3.AdViewJobDetailBinding
import app.databinding3.AdViewNearbyBuildingBinding
import app.databinding3.AdViewShareBottomBinding
import app.databinding3.AdViewTouchpointBannerBinding
import app.databinding3.DfpBannerAdBinding
import app.databinding3.SellerDetailAdBinding
import app.adview.holder.AdBodyViewHolder
import app.adview.holder.AdBodyViewHolder2
import app.adview.holder.AdImageViewHolder
import app.adview.holder.AdSellerViewHolder
import app.adview.holder.AdViewNearbyHolder
import app.adview.holder.ApartmentAdViewHolder
import app.adview.holder.CarAdViewHolder
import app.adview.holder.CarDetailViewHolder
import app.adview.holder.GoogleAdViewHolder
import app.adview.holder.RecommendedAdsGridViewHolder
import app.adview.holder.ShareOptionsViewHolder
import app.adview.holder.TouchPointBannerHolder
import app.adview.holder.ValuePropositionHolder
import listener.AdViewListener
import app.ui.util.IntentUtils
import app.ui.util.TextFormatUtils.dpToPx

/**
 * All dependencies are fixed at construction. adParams may be null: rows are still created then,
 * but onBindViewHolder binds nothing into them. The listener, refreshHeight and onSeeMoreClick are
 * passed through to the holders that take them.
 */
class AdViewAdapter(
    private val onAdViewListener: AdViewListener,
    private val adParams: AdParams?,
    private val recommendedAdsList: List<RecommendedAds>,
    private val adViewRecommendedAdsAdapter: RecommendedAdsAdapter,
    private val nearbyProperties: MutableList<ListingNearbyProperty>?,
    private val adViewDFPBannerData: MutableMap<Int, GoogleAd>,
    private val dfpSlotIndex: Int,
    private val refreshHeight: () -> Unit,
    private val onSeeMoreClick: (View) -> Unit,
) :
    ListAdapter<AdParamViewType, RecyclerView.ViewHolder>(AdParamViewTypeDiffCallback()),
    ResultCallback<List<AdParamViewType>> {

    /**
     * Returns the section entry at position from the currently submitted list, so position must
     * lie within that list's size.
     */
    private fun getViewTypeAt(position: Int): AdParamViewType {
        return getItem(position)
    }

    // The layout id of each section doubles as its view type
    override fun getItemViewType(position: Int): Int {
        // For example, the list [AD_IMAGE, AD_CONTENT, AD_DFP] yields ad_view_images,
        // ad_view_header and ad_view_dfp_banner, which onCreateViewHolder turns into
        // AdImageViewHolder, CarDetailViewHolder and GoogleAdViewHolder. Any constant not listed
        // here falls to the else branch and throws, so a new section needs a case here and another
        // in onCreateViewHolder.
        return when (getViewTypeAt(position)) {
            AdParamViewType.AD_IMAGE -> R.layout.ad_view_images
            AdParamViewType.AD_CONTENT -> R.layout.ad_view_header
            AdParamViewType.AD_SELLER_INFO -> R.layout.ad_view_seller_detail
            AdParamViewType.AD_GENERAL_DETAIL -> R.layout.ad_view_general_detail
            AdParamViewType.AD_JOB_DETAIL -> R.layout.ad_view_job_detail
            AdParamViewType.AD_CAR_DETAIL -> R.layout.ad_view_car_detail
            AdParamViewType.AD_APARTMENT_DETAIL -> R.layout.ad_view_apartment_detail
            AdParamViewType.AD_SOCIAL_MEDIA_SHARED -> R.layout.ad_view_share_bottom
            AdParamViewType.AD_RECOMMENDED_ADS -> R.layout.ad_view_recommended_ads
            AdParamViewType.AD_TOUCH_POINT_BANNER -> R.layout.ad_view_touchpoint_banner
            AdParamViewType.AD_BADGE -> R.layout.ad_view_badge
            AdParamViewType.AD_NEARBY_BUILDING -> R.layout.ad_view_nearby_building
            AdParamViewType.AD_DFP -> R.layout.ad_view_dfp_banner
            else -> throw IllegalArgumentException("unknown view type ${getViewTypeAt(position)}")
        }
    }

    /**
     * Implements ResultCallback by passing the section list to submitList, which diffs it against
     * the current list with AdParamViewTypeDiffCallback off the main thread and then dispatches
     * the updates; the adapter shows no rows until this has been called.
     */
    override fun onResult(data: List<AdParamViewType>) = submitList(data)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With a null adParams every row stays unbound. Inside apply, adParams is the non-null
        // property, and bare names such as listId and adSellerInfo resolve against it.
        adParams?.apply {
            // The view type is derived again from the entry at position, so each branch's cast
            // matches the holder that onCreateViewHolder built for that same type.
            when (getItemViewType(position)) {
                R.layout.ad_view_images -> {
                    val images: ArrayList<AdImage> = adParams.adImage
                    val imagesHolder = holder as AdImageViewHolder
                    imagesHolder.bindAdImages(images)
                }
                R.layout.ad_view_badge -> {
                    (holder as ValuePropositionHolder).bind(adParams)
                }
                R.layout.ad_view_header -> {
                    val adContentHolder = holder as CarDetailViewHolder
                    adContentHolder.bindAdParams(adParams)
                }
                R.layout.ad_view_share_bottom -> {
                    val socialHolder = holder as ShareOptionsViewHolder
                    // An ad without images gives the share row an empty image string; otherwise
                    // the first image's original value is used.
                    val image = if (adParams.adImage.isNotEmpty()) adParams.adImage[0].original else ""
                    socialHolder.bindShareOptions(adParams.adContent.subject, adParams.listId, image, adParams.adContent.url)
                }
                R.layout.ad_view_seller_detail -> {
                    val sellerDetail: AdSellerInfo = adParams.adSellerInfo
                    val sellerViewHolder = holder as AdSellerViewHolder
                    sellerViewHolder.bindSeller(sellerDetail, adParams.adContent.adId, adParams.listId)
                }
                R.layout.ad_view_car_detail -> {
                    // Each detail section binds only when its body object is non-null; when it is
                    // null the holder keeps what it showed before, or its inflated defaults.
                    adParams.adBodyCar?.let {
                        val carViewHolder = holder as CarAdViewHolder
                        carViewHolder.bind(adParams, onSeeMoreClick)
                    }
                }
                R.layout.ad_view_general_detail -> {
                    adParams.adBodyCommon?.let {
                        val generalViewHolder = holder as AdBodyViewHolder2
                        // it is the non-null adBodyCommon; the seller's categoryId and adType are
                        // passed alongside it.
                        generalViewHolder.bind(adParams, listId, adSellerInfo.categoryId, adSellerInfo.adType, it)
                    }
                }
                R.layout.ad_view_job_detail -> {
                    adParams.adBodyJob?.let {
                        val jobViewHolder = holder as AdBodyViewHolder
                        jobViewHolder.bind(adParams, listId, it)
                    }
                }
                R.layout.ad_view_apartment_detail -> {
                    adParams.adBodyApartment?.let {
                        val apartmentViewHolder = holder as ApartmentAdViewHolder
                        apartmentViewHolder.bind(adParams, onSeeMoreClick)
                    }
                }
                R.layout.ad_view_recommended_ads -> {
                    // Marks this holder as not recyclable, so RecyclerView never returns it to the
                    // pool to be reused for another position while it hosts the recommended-ads
                    // grid.
                    holder.setIsRecyclable(false)
                    val viewHolder = holder as RecommendedAdsGridViewHolder
                    viewHolder.bindAds(
                        adParams.adSellerInfo.categoryId,
                        adParams.listId,
                        recommendedAdsList,
                        !nearbyProperties.isNullOrEmpty()
                    )
                }
                R.layout.ad_view_touchpoint_banner -> {
                    val viewHolder = holder as TouchPointBannerHolder
                    viewHolder.bind(adParams)
                }
                R.layout.ad_view_nearby_building -> {
                    val viewHolder = holder as AdViewNearbyHolder
                    // The nearby and DFP sections get the same mutable banner map instance and the
                    // same dfpSlotIndex, so they read a shared set of banner data.
                    viewHolder.bind(adParams, nearbyProperties, adViewDFPBannerData, dfpSlotIndex)
                }
                R.layout.ad_view_dfp_banner -> {
                    val viewHolder = holder as GoogleAdViewHolder
                    viewHolder.bindAd(adParams, adViewDFPBannerData, dfpSlotIndex)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a layout id from getItemViewType. Every branch inflates with attachToParent
        // false, because RecyclerView attaches the row itself.
        return when (viewType) {
            R.layout.ad_view_images -> {
                val binding = AdViewImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdImageViewHolder(binding, onAdViewListener)
            }
            R.layout.ad_view_badge -> {
                val binding = AdViewBadgeBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                ValuePropositionHolder(binding, onAdViewListener)
            }
            R.layout.ad_view_header -> {
                val binding = AdHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CarDetailViewHolder(binding)
            }
            R.layout.ad_view_share_bottom -> {
                val binding =
                    AdViewShareBottomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ShareOptionsViewHolder(binding, onAdViewListener)
            }
            R.layout.ad_view_seller_detail -> {
                val binding = SellerDetailAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdSellerViewHolder(binding, onAdViewListener)
            }
            R.layout.ad_view_job_detail -> {
                val binding = AdViewJobDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Only the job, car, apartment and general detail holders receive the
                // refreshHeight callback.
                AdBodyViewHolder(binding, onAdViewListener, refreshHeight)
            }
            R.layout.ad_view_car_detail -> {
                val binding = AdViewCarDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CarAdViewHolder(binding, onAdViewListener, refreshHeight)
            }
            R.layout.ad_view_apartment_detail -> {
                val binding = AdViewApartmentDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ApartmentAdViewHolder(binding, onAdViewListener, refreshHeight)
            }
            R.layout.ad_view_recommended_ads -> {
                val binding = AdRecommendedAdsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Every recommended-ads row uses the one RecommendedAdsAdapter instance passed to
                // this adapter instead of building its own.
                RecommendedAdsGridViewHolder(binding, onAdViewListener, adViewRecommendedAdsAdapter, dfpSlotIndex)
            }
            R.layout.ad_view_touchpoint_banner -> {
                val binding =
                    AdViewTouchpointBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TouchPointBannerHolder(binding, onAdViewListener)
            }
            R.layout.ad_view_general_detail -> {
                val binding = AdViewGeneralDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdBodyViewHolder2(binding, onAdViewListener, refreshHeight)
            }
            R.layout.ad_view_nearby_building -> {
                val binding = AdViewNearbyBuildingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Tracks the click on a nearby building, then opens its link
                AdViewNearbyHolder(binding, onAdViewListener){ url, buildingName ->
                    AdInteractionTracker().trackNearbyBuildingsClick(this.adParams, buildingName)
                    // The deep link is opened with the row's own context taken from binding.root,
                    // since the adapter keeps no context.
                    IntentUtils.openDeepLink(binding.root.context, url)
                }
            }
            R.layout.ad_view_dfp_banner -> {
                val binding = DfpBannerAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    // The root's layout params come from parent during inflate. When they are
                    // margin params, only the top margin is set, to 8dp converted to pixels by
                    // dpToPx; otherwise the margins stay as inflated.
                    setMargins(0, dpToPx(8), 0, 0)
                }
                GoogleAdViewHolder(binding, onAdViewListener)
            }
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }
}
