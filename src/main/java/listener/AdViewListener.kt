/*
 * Declares the callbacks that the ad view's rows raise so the hosting screen can act on them, such
 * as navigation, sharing, contact, gallery and ad loading. Several parameters are nullable
 * (adParams, phone, listId, adUrl, badge item), so an implementer must handle a null for each of
 * them.
 */
package listener

import app.analytics.EventLabel
import app.config.SharePackage
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.melnotix.model.adview.AdImage
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.AdSellerInfo
import com.melnotix.model.adview.TouchPointBanner
import com.melnotix.model.adview.badge.BadgeItem
import com.melnotix.model.adview.recommendedAds.RecommendedAds

/**
 * Callbacks from the ad view's rows (images, body, seller, badges, share options, recommended ads)
 * to the screen that shows the ad.
 */
interface AdViewListener {

    fun onCloseClick()

    fun onAdNotAvailable(adParams: AdParams?)

    /**
     * imageUrl cannot be null, but listId and adUrl can, so a share may carry an image without an
     * ad link.
     */
    fun onShareSocialMedia(
        subject: String,
        listId: String?,
        adUrl: String?,
        imageUrl: String,
        socialMediaType: SharePackage
    )

    fun onShowContactNumber(phone: String?)

    fun onSellerProfileClick(adSellerInfo: AdSellerInfo)

    fun onGoogleAdEvent()

    fun onLoadGoogleAd(adView: AdManagerAdView, position: Int)

    fun onImageClick(adImagesList: ArrayList<AdImage>, position: Int)

    fun onLoadAd(position: Int)

    fun onBadgeClick(item: BadgeItem?, params: AdParams?)

    fun onRecommendedAdClick(recommendedAds: RecommendedAds, position: Int)

    fun onSeeMoreDetailsClick()

    fun onSellerInfoRequested(listId: String, adSellerInfo: AdSellerInfo)

    fun onCategoryClick(categoryId: String, adType: String)

    fun onTouchPointBannerClick(banner: TouchPointBanner)

    fun onManufacturedYearInfoClick()

    /**
     * interactionType is an analytics EventLabel that the implementer receives together with the
     * seller and ad ids.
     */
    fun onBuildingClick(adSellerInfo: AdSellerInfo, adId: String, listId: String, interactionType: EventLabel)

    fun onDescriptionLinkClick(listId: String)
}
