/*
 * Shows a horizontally swipeable pager of classified-ad details and handles every action taken on
 * the displayed ad: contacting the seller, sharing, favouriting, reporting, editing, deleting, and
 * opening related screens. The list of ad ids comes from the launching intent or a deep link and
 * lives in adListIds. The pager adapter reads that same list, and currentPosition marks the ad on
 * screen. When a page is selected, the ad's details are loaded or fetched through AdViewModel, the
 * following ad is prefetched, and another page of search results is requested when few ads remain
 * ahead. Most handlers read adListIds[currentPosition].adParams, so they do nothing until that
 * ad's details have arrived, and many of them send the action to several analytics trackers before
 * starting another activity.
 */
package com.melnotix.my.dash.ui.adview

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Telephony
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ads.AdDetails
import ads.AdParameter
import app.common.AdReplyTracker
import app.common.ConfigHolder
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.common.AppsFlyerTracker
import adutils.CountryUtils
import ad.view.adapter.AdListAdapter
import ad.view.adapter.RecommendedAdsAdapter
import ads.analytics.AdViewAnalytics
import ads.analytics.AnalyticsTracker
import analytics.AudienceTracker
import ads.analytics.SegmentTracker
import com.lotame.android.CrowdControl
import app.galritra.GalritraTagger
import app.auth2.BaseActivity
import ads.tracking.BrazeHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.appevents.AppEventsLogger
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnotix.auth.AuthActivity
import com.melnotix.chat.ChatAppActivity
import com.melnotix.core.utils.ContactIntents
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.DialogHelper
import com.melnotix.core.utils.ImageFileUtils
import com.melnotix.core.utils.PermissionHelper
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.core.utils.StateCallbacks
import com.melnotix.insertad.ApplyJobActivity
import com.melnotix.insertad.InsertAdActivity
import com.melnotix.model.ResourceState
import com.melnotix.model.UserAccount
import com.melnotix.model.about.EmailType
import com.melnotix.model.ad_item.ListOfAdId
import com.melnotix.model.adview.AdContactItem
import com.melnotix.model.adview.AdImage
import com.melnotix.model.adview.AdListId
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.AdSellerInfo
import com.melnotix.model.adview.GoogleAd
import com.melnotix.model.adview.TouchPointBanner
import com.melnotix.model.adview.badge.BadgeItem
import com.melnotix.model.adview.recommendedAds.RecommendedAds
import com.melnotix.model.common.Ads
import com.melnotix.model.dashboard.DeleteRequest
import com.melnotix.model.dfp.DfpConfig
import com.melnotix.model.error.Errors
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.nearbyproperty.ListingNearbyProperty
import com.melnotix.my.R
import com.melnotix.my.dash.ui.building.BuildingLandingActivity
import com.melnotix.my.dash.ui.carwarranty.CarWarrantyActivity
import com.melnotix.my.dash.ui.list.ListingSearchActivity
import com.melnotix.my.dash.ui.profile.ProfileActivity
import com.melnotix.my.dash.viewmodels.AdViewModel
import com.melnotix.my.dash.viewmodels.FavouriteViewModel
import com.melnotix.my.dash.viewmodels.ListSearchViewModel
import com.melnotix.my.helpers.ToolbarHelper
import com.melnotix.my.widgets.OnAdViewBottomBarClickListener
import com.melnotix.remote.interceptors.exception.RemoteException
import app.resources.Logger
import app.resources.ErrorCode
import app.resources.TrackingScreen
import app.config.AdConfig
import app.config.AppConfig
import config.FeatureFlag
import app.config.SharePackage
import ui.contactads.ContactAdsDialog
import app.databinding3.AdBottomBarBinding
import recommendation.RecommendationDialog
import app.tracking.model.ErrorResponse
import app.tracking.EntrySource
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.GtmTracker
import app.tracking.ScreenName
import helpers.AccountStatusHelper
import app.favourite.AppUtils
import app.favourite.AppUpgradeManager
import app.favourite.AppPrefs
import app.favourite.FavouriteManager
import app.favourite.UpgradePromptListener
import app.favourite.dismissOnOutsideTouch
import java.io.FileOutputStream
import links.LinkOpener
import listener.AdViewListener
import login.LogoutType
import app.ads.state.DeleteAdEvent
import app.dashboard.bottomsheet.DeleteAdBottomSheet
import app.dashboard.bottomsheet.ManageAdBottomSheet
import errors.ErrorType
import org.json.JSONException
import org.json.JSONObject
import rating.AppRater
import retrofit2.HttpException
import dialog.lanvomex.FindMoreDialog
import app.auth3.SessionManager
import app.ui.util.showSnackbar
import app.analytics.AdInteractionTracker
import app.analytics.EventLabel as AnalyticsEventLabel
import app.analytics.PageName2
import tracking.PageTracker
import app.analytics.TrackingParams
import session.UserSession
import app.adview.holder.AdViewMainHolder

/**
 * Acts as the AdViewListener for the pager pages, so page widgets call back here for images,
 * badges, seller profiles, sharing and ad slots. It also acts as the UpgradePromptListener passed
 * to adViewConfigHelper.checkForUpgrade.
 */
@Suppress("UNCHECKED_CAST")
class AdViewActivity : BaseActivity(), AdViewListener, UpgradePromptListener {

    // ── Region: Properties ──────────────────────────────────────────────────────
    internal lateinit var adViewPagerAdapter: AdListAdapter
    /**
     * Created in initViews from viewModelFactory. Several methods check isInitialized before using
     * it because page callbacks can arrive before setup has finished.
     */
    internal lateinit var adViewViewModel: AdViewModel
    private var isMenuOpen = false
    /**
     * Supplies fetchListIds for paging through more search results in loadNextAds.
     */
    private lateinit var listSearchViewModel: ListSearchViewModel
    /**
     * Copied from the "search_param" intent extra. It stays uninitialized when that extra is
     * absent, and loadNextAds checks isInitialized before reading its "from" offset.
     */
    private lateinit var searchParams: HashMap<String, Any>

    // ── Region: Favourite ────────────────────────────────────────────────────────
    private lateinit var favouriteUtil: FavouriteManager
    private lateinit var brazeHelper: BrazeHelper
    private lateinit var miFavourite: MenuItem
    private lateinit var shareDialog: ShareDialog
    internal var source: String? = null
    private lateinit var logger: AppEventsLogger
    private lateinit var adViewMenu: Menu
    private lateinit var ccHttps: CrowdControl
    /**
     * Filled in readIntent from adViewConfigHelper's DFP config when one is available.
     */
    private var dfpConfig: DfpConfig? = null
    /**
     * Shows the delete-result and error dialogs that observeViewModels raises for delete-ad
     * events.
     */
    private lateinit var userAdsHelper: app.tracking.DialogHelper

    // ── Region: Share ────────────────────────────────────────────────────────────
    private var shareInProgress = false

    // ── Region: Swipe / position state ──────────────────────────────────────────
    private var isSwipeNext = false
    /**
     * Set from the intent extra. When true, selectedAdViewDisplay skips prefetching the next ad,
     * and loadAdAtPosition records a SIMILAR_ADS action unless source is the public profile
     * screen.
     */
    internal var showAdViewSecondTime = false   //To check if adview swipe second time
    /**
     * Total number of results the search reported. loadNextAds stops requesting once
     * adListIds.size reaches it, and a deep link or a recommended-ad launch sets it to 1.
     */
    private var grandTotal = 0
    /**
     * Position shown before the last swipe. trackSwipeDirection compares it with currentPosition
     * to pick the prev or next label, then overwrites it.
     */
    private var previousPosition = 0
    internal var isFeatureAd = false
    /**
     * Guards against overlapping page requests. It is set before fetchListIds is called and
     * cleared when the result arrives, whether or not that result has an error.
     */
    private var isLoadingSearch = false

    // ── Region: Navigation flags ─────────────────────────────────────────────────
    private var appLinkFromFb: Boolean = false

    // ── Region: Share metadata used by the Instagram image share flow ───────────
    private var shareImageUrl: String? = null
    private var shareText: String? = null
    private var shareUrl: String? = null

    private var isPromotedAd = false
    private var isMyAd = false                 // To check if the ad belonging to seller

    /**
     * Set to null in onDestroy, so every use goes through a safe call and simply does nothing
     * afterwards.
     */
    private var adViewConfigHelper: AppUpgradeManager? = null
    private lateinit var favouriteViewModel: FavouriteViewModel
    private lateinit var adViewRecommendedAdsAdapter: RecommendedAdsAdapter

    //Snackbar
    private var snackbar: Snackbar? = null

    //Car dealer data
    private var adSellerInfo: AdSellerInfo? = null

    // Binding
    private lateinit var binding: AdBottomBarBinding

    /**
     * The same list instance is submitted to adViewPagerAdapter. Appending, clearing, or nulling
     * an entry's adParams changes what the adapter sees, so each change is followed by an adapter
     * notify.
     */
    internal var adListIds = ArrayList<AdListId>()
    /**
     * Look-ahead threshold. Another page is fetched once fewer than this many ads remain from
     * currentPosition to the end of adListIds.
     */
    private val preloadCount = 5
    private val pageSize = 10
    private val menuEnabled = true
    private var adUnitId = "/000000000/example_android-categoryId/adview-rectangle"
    private val callBeforeLoginAction = "AdReply_call_before_login"
    private val smsBeforeLoginAction = "AdReply_sms_before_login"
    private val emailBeforeLoginAction = "AdReply_email_before_login"

    //Error dialog tag
    private val errorDialogTag = "error_dialog"

    //Position of the ad that was displayed
    private var currentPosition: Int = -1
    /**
     * List id of the last ad whose details arrived. It keeps the INTERNAL_SERVER_ERROR view from
     * being tracked twice in a row for the same ad.
     */
    private var lastListId = ""
    /**
     * Shared with AdListAdapter in initViews, so ad slots created by pages land here and are
     * paused, resumed and destroyed with the activity.
     */
    private var googleAds: MutableMap<Int, GoogleAd> = LinkedHashMap()

    // ── Region: Page change gesture callback ────────────────────────────────────
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Only a user drag reaches SCROLL_STATE_DRAGGING. From then on isSwipeNext stays true, so
        // loadAdAtPosition also records a swipe interaction for each ad it shows.
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                isSwipeNext = true
                PageTracker.getInstance().trackInteraction(
                    pageName = PageName2.ADVIEW,
                    interactionType = AnalyticsEventLabel.SWIPE_NEXT_AD
                )
            }
        }

        // currentPosition must be set before selectedAdViewDisplay and loadNextAds run, because
        // both read it to decide what to load and whether to fetch more ids.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentPosition = position
            selectedAdViewDisplay()
            loadNextAds()
        }
    }

    // ── Region: Glide share target ───────────────────────────────────────────────
    private val imageTarget = object : CustomTarget<Bitmap>() {
        // Glide calls this on the main thread. Compressing and writing the bitmap is moved to a
        // new thread set to the highest Java thread priority, 10.
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val thread = Thread { shareImageToInstagram(resource) }
            thread.priority = 10
            thread.start()
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    // ── Region: Bottom bar click callback ───────────────────────────────────────
    private val bottomBarClickListener = object : OnAdViewBottomBarClickListener {
        // Each bottom-bar callback forwards to an action method. Those methods read
        // adListIds[currentPosition].adParams and return early while the ad's details are still
        // missing.
        override fun onApplyNowClick(view: View) {
            applyNowAction()
        }

        override fun onBuyNowOrTestDriveClick(isBuyNow: Boolean) {
            onBuyNowOrTestDrive(isBuyNow)
        }

        override fun onSmsClick(view: View) {
            smsAction()
        }

        override fun onWhatsAppClick(view: View) {
            whatsAppAction()
        }

        override fun onEmailClick(view: View) {
            emailAction()
        }

        override fun onChatClick(view: View) {
            chatAction()
        }

        override fun onCallClick(view: View) {
            callAction()
        }
    }

    // Runs on a background thread: saves the loaded image to a file and shares it to Instagram.
    private fun shareImageToInstagram(bitmap: Bitmap) {
        // shareImageUrl is set by shareToInstagram before Glide starts. A null value means no
        // Instagram share is pending, so a stray bitmap callback is ignored.
        if (shareImageUrl != null) {
            val text = getString(R.string.share_text, shareText) + "\n\n" + shareUrl
            var path = ""
            try {
                val file = ImageFileUtils.createImageFile(this)
                path = file.path
                val stream = FileOutputStream(file)
                // The bitmap is written as JPEG at quality 75 into the file made by
                // ImageFileUtils. The stream is closed before the file is offered to another app.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream)
                stream.close()
                // If the file is missing, the share intent still starts, with a null EXTRA_STREAM.
                val uri: Uri? = if (file.exists()) {
                    // Exposes the private file through the FileProvider authority
                    // "com.melnotix.my.provider", so the receiving app gets a content uri instead
                    // of a file path.
                    FileProvider.getUriForFile(this, "com.melnotix.my.provider", file)
                } else {
                    null
                }
                Logger.debug("share instagram uri: $uri")
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.putExtra(Intent.EXTRA_TEXT, text)
                intent.setPackage(SharePackage.INSTAGRAM_PACKAGE.value)
                startActivity(intent)
            } catch (e: Exception) {
                CrashReporter.logMessage("$e \n shareToInstagram $path")
            } finally {
                // Clear the values after instagram share flow is ended or error occurs.
                shareImageUrl = null
                shareText = null
                shareUrl = null
            }
        }
    }

    /**
     * Prefers the ad's own url. A blank one falls back to the web base url plus "/vi/" + listId +
     * ".htm", so list id 123 gives base + "/vi/123.htm", the same form extractListIdFromUrl parses
     * back.
     */
    private fun getAdUrl(adParams: AdParams): String {
        return if (!adParams.adContent.url.isBlank()) adParams.adContent.url
        else AppConfig.getWebBaseUrl() + "/vi/" + adParams.listId + ".htm"
    }

    private fun trackAuthAction(action: String) {
        // Maps the pending login action to an entry source for the sign-in event. "applynow"
        // shares the job-email source, and any other action records nothing.
        val entrySource = when (action) {
            "sms" -> EntrySource.JOB_SMS.value
            "call" -> EntrySource.JOB_CALL.value
            "chat" -> EntrySource.CHAT_ADREPLY.value
            "email" -> EntrySource.JOB_EMAIL.value
            "applynow" -> EntrySource.JOB_EMAIL.value
            else -> null
        }
        entrySource?.let {
            GtmTracker.setActionSource(it, EventAction.SIGNIN)
        }
    }

    private fun openChat() {
        // Returns silently if the ad's details or its AdDetails are missing. It is reached from
        // chatAction and again from onActivityResult after a login that was started for "chat".
        val adParams = adListIds[currentPosition].adParams ?: return
        val acAd = AppUtils.createAdData(adParams.listId, adParams.wholeJSONString) ?: return
        val interactionType = AnalyticsEventLabel.CHAT
        AdInteractionTracker().trackInteraction(
            applicationContext, JSONObject(adParams.wholeJSONString), adParams.listId, interactionType, true,
            pageType = PageName2.ADVIEW.value, description = "Make Lead - " + interactionType.value
        )
        // Chat opens only for a signed-in member who is not the ad's owner. The owner sees the
        // own-chat snackbar on the bottom bar instead.
        if (!UserAccount.userData.userMemberId.isBlank()
            && acAd.userId != UserAccount.userData.userMemberId
        ) {
            val intent = Intent(this, ChatAppActivity::class.java)
            intent.putExtra("list_id", adParams.listId)
            intent.putExtra("adviewData", adParams.wholeJSONString)
            startActivity(intent)
        } else {
            getString(R.string.own_chat_msg).showSnackbar(binding.adView)
        }
    }

    private fun trackBuildingClick(
        adSellerInfo: AdSellerInfo,
        adId: String,
        listId: String,
        interactionType: AnalyticsEventLabel
    ) {
        AdInteractionTracker().trackSellerInfoClick(this, adSellerInfo, adId, listId, interactionType)
    }

    private fun hideReportMenu(menu: Menu) {
        menu.findItem(R.id.menu_report)?.isVisible = false
    }

    /**
     * Indexes adListIds at currentPosition with no bounds check, so callers rely on
     * currentPosition already pointing at an entry. Nothing is sent while that entry's adParams is
     * null.
     */
    internal fun trackAdAction(interactionType: AnalyticsEventLabel, value: String = "", source: String = "") {
        adListIds[currentPosition].adParams?.let { adParams ->
            AdInteractionTracker().trackManageAd(applicationContext, interactionType, value, source, adParams)
        }
    }

    private fun hideDeleteMenu(menu: Menu) {
        menu.findItem(R.id.menu_delete)?.isVisible = false
    }

    /**
     * Checks only the upper bound. For example, with 3 ids, positions up to 2 pass and -1 also
     * passes, which is why callers pair it with hasValidCurrentPosition.
     */
    private fun isPositionValid(position: Int): Boolean {
        return !adListIds.isEmpty() && position <= adListIds.size - 1
    }

    internal fun trackSwipeDirection(categoryId: String) {
        // Equal positions, as on a reload of the same page, send no swipe event but still update
        // previousPosition.
        if (previousPosition > currentPosition) {
            AnalyticsTracker.trackCategoryView(
                this, EventAction.SWIPE, ScreenName.AD_VIEW_SECTION, EventLabel.PREV_ADS.value, categoryId
            )
        } else if (previousPosition < currentPosition) {
            AnalyticsTracker.trackCategoryView(
                this, EventAction.SWIPE, ScreenName.AD_VIEW_SECTION, EventLabel.NEXT_ADS.value, categoryId
            )
        }
        previousPosition = currentPosition
    }

    private fun isChatAllowedForCountry(): Boolean {
        // A configuration switch skips both country checks and allows chat everywhere.
        if (AdConfig.disableChatValidation) {
            return true
        }
        val countryCode = UserAccount.userData.countryCode
        // A signed-in user without a country code gets an alert and is refused chat before the
        // allowed-country list is consulted.
        if (countryCode == null || countryCode.isBlank()) {
            DialogHelper.showAlert(
                this, getString(R.string.general_error_title),
                getString(R.string.no_country_code_found)
            )
            return false
        }
        if (!CountryUtils.isChatAllowedCountry(UserAccount.userData.countryCode)) {
            DialogHelper.showAlert(
                this, getString(R.string.general_error_title),
                getString(R.string.chat_not_allow)
            )
            return false
        }
        return true
    }

    /**
     * Sends an ad-view event only when AppUtils can build AdDetails from the stored JSON.
     * sellerObj may be the full ad JSON or, for failed loads, a minimal object holding just the
     * list id.
     */
    internal fun trackAdDetailEventsObj(sellerObj: JSONObject, it: AdParams) {
        val adDetail = AppUtils.createAdData(it.listId, it.wholeJSONString)
        if (adDetail != null) {
            AdViewAnalytics().trackAdView(applicationContext, adDetail, isFeatureAd, sellerObj)
        }
    }

    /**
     * Rejects the -1 "no ad selected" value and any other negative position. The upper bound is
     * checked by isPositionValid.
     */
    private fun hasValidCurrentPosition(): Boolean {
        return currentPosition != -1 && currentPosition >= 0
    }

    private fun trackWhatsApp(acAd: AdDetails, adParams: AdParams) {
        AnalyticsTracker.trackAdByCategory(this, acAd, isPromotedAd, EventLabel.WHATSAPP)
        // The same ad JSON is wrapped in Ads and serialized with Gson for the BrazeHelper reply
        // event. The raw AdDetails JSON is passed alongside it.
        val json = Gson().toJson(Ads(JSONObject(adParams.wholeJSONString)))
        brazeHelper.trackListingAdReplied(acAd.rawJSONObject, json, adParams.listId, "whatsapp")
        AppsFlyerTracker.trackContent(this, acAd)
    }

    private fun isLoginRequiredCategory(categoryId: String): Boolean {
        // The configured value is treated as one string and checked with contains. A null or blank
        // setting means no category requires login before replying.
        val categories = AdConfig.requiredLoginCategoryForAdReply
        return !categories.isNullOrBlank() && AdConfig.requiredLoginCategoryForAdReply.contains(categoryId)
    }

    private fun updateFavouriteIcon() {
        // miFavourite exists only after onCreateOptionsMenu, so an early call from a favourites
        // result or showAdContent is skipped. onCreateOptionsMenu calls this again.
        if (::miFavourite.isInitialized && isPositionValid(currentPosition) && hasValidCurrentPosition()) {
            try {
                val ads = Ads(null)
                // The favourite lookup needs a numeric list id. A non-numeric id throws
                // NumberFormatException, which is recorded rather than crashing the page.
                ads.listId = adListIds[currentPosition].listId.toInt()
                favouriteUtil.triggerFavouriteIcon(ads, miFavourite, null)
            } catch (e: NumberFormatException) {
                CrashReporter.recordException(e)
            } catch (e: ArrayIndexOutOfBoundsException) {
                CrashReporter.recordException(e)
            } catch (e: IndexOutOfBoundsException) {
                CrashReporter.recordException(e)
            }
        }
    }

    /**
     * Navigate to building landing page.
     */
    private fun openBuildingLanding(buildingId: String) {
        val intent = Intent(this, BuildingLandingActivity::class.java)
        intent.putExtra("buildingId", buildingId)
        startActivity(intent)
    }

    /** The same list instance is resubmitted, and the appended positions are signalled to the adapter. */
    private fun appendAds(list: List<AdListId>, startIndex: Int) {
        // startIndex must be the size before addAll. loadNextAds passes adListIds.size, which is
        // read before this call, so with 10 ads held and 10 arriving, positions 10 to 19 are
        // reported as inserted.
        adListIds.addAll(list)
        adViewPagerAdapter.submitList(adListIds)
        adViewPagerAdapter.notifyItemRangeInserted(startIndex, list.size)
    }

    private fun loadAdAtPosition(position: Int) {
        // Both range guards are checked first because positions come from the pager and callbacks,
        // and may be stale after the list was cleared in onDestroy.
        try {
            Logger.debug("Remaining load ad")
            if (::adViewViewModel.isInitialized && hasValidCurrentPosition() && isPositionValid(position)) {
                Logger.debug("Remaining load ad adview model initialized")
                if (hasValidCurrentPosition()) {
                    // Frees the details of far-away ads before this one is used. For position 7,
                    // entries 2 to 12 keep their data, and 0, 1 and anything from 13 on are reset.
                    trackAdDetailEvents(position)
                    val adListId = adListIds[position]
                    // An entry without details, including one just released by the step above,
                    // goes through the network path in loadAdDetail. The tracking below then runs
                    // in onAdListDetailLoaded instead.
                    if (adListId.adParams == null) {
                        loadAdDetail(adListId, position)
                    } else {
                        // The whole adapter is refreshed so the page redraws from the already
                        // stored details.
                        adViewPagerAdapter.notifyDataSetChanged()
                        adListId.adParams?.let {
                            // Queued ids are sent in batches when onPause calls flushListIds.
                            adViewViewModel.queueListId(it.listId)
                            showAdContent(it, position)
                            val adDetail = AppUtils.createAdData(it.listId, it.wholeJSONString)
                            if (adDetail != null) {
                                // A screen opened from similar ads records a SIMILAR_ADS action
                                // for each shown ad, except when it was launched from a public
                                // profile.
                                if (showAdViewSecondTime && source != TrackingScreen.PUBLIC_PROFILE.value) {
                                    trackAdAction(AnalyticsEventLabel.SIMILAR_ADS)
                                }
                                // After the user has dragged the pager once, each ad shown also
                                // records a SWIPE_NEXT_AD view item, keyed by list id and ad id,
                                // and a matching manage-ad action.
                                if (isSwipeNext) {
                                    val interactionType = AnalyticsEventLabel.SWIPE_NEXT_AD
                                    AdInteractionTracker().trackViewItem(
                                        TrackingParams.buildAreaKey(adDetail.listId.toString(), adDetail.adId.toString()),
                                        PageName2.ADVIEW.value,
                                        interactionType.value,
                                        adDetail.listId.toString(),
                                        UserSession(this).getUserId()
                                    )
                                    trackAdAction(interactionType)
                                }
                                trackAdDetailEventsObj(JSONObject(it.wholeJSONString), it)
                                AnalyticsTracker.trackAdByCategory(this, adDetail, isPromotedAd, null)
                                sendAdDetailsToBraze(adDetail)
                            }
                            // Runs even when AdDetails could not be built, so the swipe direction
                            // is still recorded from the seller info's category id.
                            trackSwipeDirection(it.adSellerInfo.categoryId)
                        }
                    }
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            CrashReporter.recordException(e)
        } catch (e: IndexOutOfBoundsException) {
            CrashReporter.recordException(e)
        }
    }

    private fun loadNextAds() {
        // Fetches more only when no fetch is running, the search has more results than are held, a
        // page is selected, and fewer than preloadCount ads remain ahead. For example, size 10 at
        // position 6 leaves 4 ahead, so a fetch starts, while position 5 leaves 5 and does not.
        if (!isLoadingSearch && adListIds.size < grandTotal && hasValidCurrentPosition()
            && adListIds.size - currentPosition < preloadCount
        ) {
            // Only a launch from search carries the "from" offset. Launches from a deep link or a
            // recommended ad never page.
            if (::searchParams.isInitialized && searchParams.containsKey("from")) {
                isLoadingSearch = true
                val from = searchParams["from"]
                if (from != null) {
                    // "from" is the search offset of the first ad held (the tapped one); the next
                    // page starts after the ads held. For example, from 20 with 11 ads held gives 31.
                    val startFrom = from.toString().toInt() + adListIds.size
                    // A copy of searchParams gets the new offset, so the stored map keeps the
                    // original "from" and each later offset is again computed from it.
                    listSearchViewModel.fetchListIds(HashMap(searchParams).apply { put("from", startFrom) }).observe(this) { result: ListOfAdId ->
                        val (totalResults, ads, hasError) = result
                        isLoadingSearch = false
                        if (!hasError) {
                            // The total is refreshed from every successful response, so results
                            // added or removed on the server change when paging stops.
                            grandTotal = totalResults
                            if (ads.isNotEmpty()) {
                                appendAds(ads, adListIds.size)
                                isLoadingSearch = false
                            }
                        }
                    }
                }
            }
        }
    }

    private fun prefetchAdAt(position: Int) {
        try {
            // Prefetching is skipped when the next entry already has details.
            if (adListIds[position].adParams == null) {
                val adListId = adListIds[position]
                // Uses pendingAdParams, separate from the adParams LiveData that loadAdDetail
                // observes, so prefetching the next ad never replaces the current ad's observer.
                // Only the latest prefetch stays observed.
                adViewViewModel.pendingAdParams?.removeObservers(this)
                adViewViewModel.recordAdView(adListId)
                // The prefetched params are not stored in adListIds. That entry's adParams stays
                // null until loadAdDetail fetches it when the page is shown.
                adViewViewModel.pendingAdParams = adViewViewModel.getAdParamsByListId(adListId.listId)
                adViewViewModel.pendingAdParams?.observe(this) { params ->
                    onPrefetchedAdParams(adListId, position, params)
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            CrashReporter.recordException(e)
        } catch (e: IndexOutOfBoundsException) {
            CrashReporter.recordException(e)
        }
    }

    private fun onPrefetchedAdParams(adListId: AdListId, position: Int, params: AdParams?) {
        // Loads nearby buildings into the prefetched entry's slot. Recommended ads are ignored,
        // and the trailing false is passed to loadAdDetails.
        adViewViewModel.loadAdDetails(
            adListId.listId,
            params,
            { nearby: List<ListingNearbyProperty> -> adListIds[position].nearbyBuildingList = nearby },
            { _: ArrayList<RecommendedAds>? -> },
            false
        )
    }

    private fun onAdParamsFetched(params: AdParams?, adListId: AdListId, onLoaded: (Boolean) -> Unit) {
        // With null params nothing loads and onLoaded never runs, so the page for that ad keeps no
        // details.
        if (params != null) {
            adViewViewModel.loadAdDetails(
                adListId.listId,
                params,
                { nearby: List<ListingNearbyProperty> ->
                    adListIds[currentPosition].nearbyBuildingList = nearby
                    adViewPagerAdapter.submitList(adListIds)
                },
                { recommended: ArrayList<RecommendedAds>? ->
                    if (hasValidCurrentPosition() && isPositionValid(currentPosition)) {
                        if (recommended != null) {
                            adListIds[currentPosition].recommendedAdsMutableList = recommended
                        } else {
                            adListIds[currentPosition].recommendedAdsMutableList = ArrayList()
                        }
                    }
                    // onLoaded runs only after the recommended-ads callback, so
                    // onAdListDetailLoaded stores and shows the params at that point, even when
                    // the guard above skipped the write.
                    onLoaded(true)
                }
            )
        }
    }

    private fun trackCcLead(acAd: AdDetails, leadType: String) {
        // Records the reply as a category action and, when the ad has a "make" parameter, also as
        // a category-plus-brand action on the ccHttps client.
        SegmentTracker().trackCategoryAction(ccHttps, acAd.categoryName, leadType)
        val carMake = findCarMake(acAd)
        if (carMake != null) {
            SegmentTracker().trackCategoryBrandAction(ccHttps, acAd.categoryName, carMake.value, leadType)
        }
    }

    internal fun sendAdDetailsToBraze(acAd: AdDetails) {
        // All calls go to SegmentTracker on the ccHttps client. Model and price range are sent
        // only when a "make" parameter exists, while car type is sent whenever present.
        val carMake = findCarMake(acAd)
        val carModel = findCarModel(acAd)
        val carType = findCarType(acAd)
        SegmentTracker().trackCategory(ccHttps, acAd.categoryName)
        if (carMake != null) {
            SegmentTracker().trackCategoryBrand(ccHttps, acAd.categoryName, carMake.value)
            if (carModel != null) {
                SegmentTracker().trackCarModel(ccHttps, acAd.categoryName, carMake.value, carModel.value)
            }
            SegmentTracker().trackPriceRange(ccHttps, acAd.categoryName, acAd.price)
        }
        if (carType != null) {
            SegmentTracker().trackCarType(ccHttps, acAd.categoryName, carType.value)
        }
    }

    private fun observeViewModels() {
        // Maps each DeleteAdEvent to progress, dialog or navigation changes. Only one branch runs
        // per emission, and the branches that close a pending request dismiss the progress dialog
        // first.
        adViewViewModel.liveData.observe(this) { state ->
            if (state is DeleteAdEvent.Cancelled) {
                // Cancelled is the event that shows the progress dialog. The other events close
                // it.
                DialogHelper.showProgress(this, getString(R.string.loading))
            } else if (state is DeleteAdEvent.OnEditSuccess) {
                DialogHelper.dismissProgress(this)
                openEditAd(state.adId)
            } else if (state is DeleteAdEvent.OnEditError) {
                DialogHelper.dismissProgress(this)
                handleEditAdError(state.throwable)
            } else if (state is DeleteAdEvent.DeleteAdOptionList) {
                DialogHelper.dismissProgress(this)
                // The bottom sheet is built for the ad at currentPosition when the option list
                // arrives, so it targets whichever ad is on screen at that moment.
                val deleteAdBottomSheet = DeleteAdBottomSheet(this, adListIds[currentPosition].adParams)
                deleteAdBottomSheet.initialize(state.userAd, state.data.toMutableList(), DeleteRequestHandler(this))
                deleteAdBottomSheet.show()
            } else if (state is DeleteAdEvent.OnDeleteDismiss) {
                DialogHelper.dismissProgress(this)
                userAdsHelper.showDeleteAdDialog()
                // The result carries RESULT_OK back with the launching intent, so the calling
                // screen can react to the deletion.
                setResult(RESULT_OK, intent)
            } else if (state is DeleteAdEvent.OnDeleteError) {
                DialogHelper.dismissProgress(this)
                val throwable = state.throwable
                // Rate-limited deletions get their own messages. Any other error shows the
                // throwable's message in the error dialog.
                if (throwable is HttpException && throwable.code() == ErrorCode.TOO_MANY_REQUESTS.code) {
                    if (throwable.response() != null && throwable.response()?.errorBody() != null
                        && throwable.response()?.errorBody()?.contentLength() != null
                    ) {
                        // A non-empty error body is parsed as Errors. The first error's non-blank
                        // title is shown, and otherwise the default delete-error text is used.
                        if (throwable.response()?.errorBody()?.contentLength()!! > 0L) {
                            // string() consumes the response body, so this is the only place the
                            // body is read.
                            val errors = Gson().fromJson(
                                throwable.response()?.errorBody()?.string(), Errors::class.java
                            ) as Errors
                            if (!errors.errors.isNullOrEmpty()) {
                                val title = errors.errors[0].title
                                if (!title.isNullOrBlank()) {
                                    userAdsHelper.showErrorDialog(
                                        errors.errors[0].title,
                                        getString(R.string.delete_ad_error_title)
                                    )
                                    return@observe
                                }
                            }
                            userAdsHelper.showErrorDialog(
                                getString(R.string.delete_ad_error_message),
                                getString(R.string.delete_ad_error_title)
                            )
                            return@observe
                        }
                    }
                    // A rate-limit error without a body uses the configured rate-limit text, or
                    // the built-in delete-error message when no config is available.
                    val message = adViewConfigHelper?.getAuthConfig()?.rateLimitConfig?.delete_ad_error_message
                        ?: getString(R.string.delete_ad_error_message)
                    userAdsHelper.showErrorDialog(message, getString(R.string.delete_ad_error_title))
                    return@observe
                }
                // state.throwable.message can be null, in which case the dialog gets no message
                // text.
                userAdsHelper.showErrorDialog(state.throwable.message)
            } else if (state is DeleteAdEvent.OnCloseDialog) {
                DialogHelper.dismissProgress(this)
                // On this event the user is logged out with AUTO_LOGOUT.
                SessionManager(this).logout(applicationContext, LogoutType.AUTO_LOGOUT)
            }
        }
        // Once favourite ids are loaded successfully, the menu icon is updated for the current ad.
        favouriteViewModel.getFavouriteIdsResult().observe(this) { response ->
            if (response.actionNetwork == ResourceState.success()) {
                updateFavouriteIcon()
            }
        }
    }

    private fun handleEditAdError(throwable: Throwable) {
        // An HTTP error body is parsed as ErrorResponse and its first error's title and detail are
        // shown. An empty error list falls back to the throwable's localized message.
        if (throwable is HttpException) {
            val gson = GsonBuilder().create()
            val errorResponse = gson.fromJson(throwable.response()?.errorBody()?.string(), ErrorResponse::class.java)
            if (errorResponse.errors.isNotEmpty()) {
                val apiError = errorResponse.errors.first()
                DialogHelper.showAlert(this, apiError.title, apiError.detail)
            } else {
                DialogHelper.showAlert(this, getString(R.string.general_error_title), throwable.localizedMessage)
            }
        } else if (throwable is RemoteException
            && throwable.message.equals(ErrorType.NO_INTERNET.msg, ignoreCase = true)
        ) {
            // A RemoteException whose message matches the no-internet text, case-insensitively,
            // gets the connection alert. Anything else gets the general error.
            DialogHelper.showAlert(
                this, getString(R.string.general_error_title),
                getString(R.string.no_connection_error_message)
            )
        } else {
            DialogHelper.showGeneralError(this)
        }
    }

    private fun openDynamicDeepLink() {
        // Leaving through the deep link clears the back-to-result flag before navigating.
        setBackToResult()
        AppPrefs.openDeepLink(this, TrackingScreen.AD_VIEW, Uri.parse(AppPrefs.sDeepLinkDynamic))
        // The stored link is cleared after it is opened, so a later back press does not open it
        // again.
        AppPrefs.sDeepLinkDynamic = ""
        finish()
    }

    private fun openUrlWithFallback(url: String, fallbackUrl: String) {
        try {
            // If no app can handle the link, ActivityNotFoundException switches to fallbackUrl. An
            // error while starting the fallback is not caught.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)))
        }
    }

    internal fun showDeleteAdDialog(request: DeleteRequest) {
        // Deletion happens only when a recommendation is selected in the dialog. Closing it
        // otherwise leaves the ad untouched.
        val dialog = RecommendationDialog(this)
        dialog.show(request, object : RecommendationDialog.RecommendationListener {
            override fun onRecommendationSelected(request: DeleteRequest) {
                adViewViewModel.deleteAd(request)
            }
        })
        dialog.show()
    }

    private fun pauseDfp() {
        // Pauses both the recommended adapter's banner slots and the pager's googleAds. Any
        // failure is logged and does not stop the pause.
        try {
            if (::adViewRecommendedAdsAdapter.isInitialized) {
                for (entry in adViewRecommendedAdsAdapter.dfpBannerData.entries) {
                    pauseGoogleAd(entry)
                }
            }
            if (googleAds.isNotEmpty()) {
                for (entry in googleAds.entries) {
                    pauseGoogleAd(entry)
                }
            }
        } catch (e: Throwable) {
            CrashReporter.setStringKey("AdView", "pauseDFP")
            CrashReporter.recordThrowable(e)
        }
    }

    private fun pauseGoogleAd(entry: Map.Entry<Int, GoogleAd>) {
        // Video content is paused before the ad view itself.
        val adView = entry.value.adView
        val videoController = adView.videoController
        if (videoController.hasVideoContent()) {
            videoController.pause()
        }
        adView.pause()
    }

    private fun selectedAdViewDisplay() {
        // Loads the ad at currentPosition and, for a normal launch, prefetches the following one.
        // The last position has no next entry, so prefetching is skipped there.
        if (hasValidCurrentPosition() && isPositionValid(currentPosition)) {
            loadAdAtPosition(currentPosition)
            // A screen opened from a similar ad holds one id, so there is never a next ad to
            // prefetch.
            if (!showAdViewSecondTime) {
                val nextPosition = currentPosition + 1
                if (nextPosition <= adListIds.size - 1) {
                    prefetchAdAt(nextPosition)
                }
            }
        }
    }

    private fun openEditAd(adId: String) {
        val intent = Intent(this, InsertAdActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra("ad_id", adId)
        startActivity(intent)
    }

    private fun getCurrentViewHolder(): AdViewMainHolder? {
        try {
            if (hasValidCurrentPosition()) {
                // The pager's first child is cast to RecyclerView and asked for the holder at
                // currentPosition. Null is returned when that page is not bound or is not an
                // AdViewMainHolder.
                if ((binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(currentPosition) is AdViewMainHolder) {
                    return (binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(currentPosition) as AdViewMainHolder
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            CrashReporter.recordException(e)
        }
        return null
    }

    private fun openLogin(action: String) {
        // Request code 111 and the "action" extra let onActivityResult replay the same contact
        // action once login returns RESULT_OK.
        val intent = Intent(this, AuthActivity::class.java)
        intent.putExtra("action", action)
        intent.putExtra("AdView", true)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivityForResult(intent, 111)
        trackAuthAction(action)
    }

    private fun getPagerRecyclerView(): RecyclerView? {
        try {
            // Returns null instead of throwing when the pager has no children yet or its first
            // child is not a RecyclerView.
            if (binding.viewPager.getChildAt(0) is RecyclerView) {
                return binding.viewPager.getChildAt(0) as RecyclerView
            }
        } catch (e: IndexOutOfBoundsException) {
            CrashReporter.recordException(e)
        }
        return null
    }

    // Releases loaded data of ads more than five positions away from the given position.
    private fun trackAdDetailEvents(position: Int) {
        val start = if (position >= 5) position - 5 else 0
        val end = position + 5
        for (index in 0 until adListIds.size) {
            if (index !in start..end) {
                adListIds[index].adParams = null
                adListIds[index].recommendedAdsMutableList = ArrayList()
                adListIds[index].nearbyBuildingList = ArrayList()
            }
        }
    }

    private fun onManageAdClick(adParams: AdParams) {
        GtmTracker.trackActionWithLabels(
            this, EventAction.UPDATE_AD, ScreenName.NAVIGATION_HEADER,
            adParams.listId, adParams.adContent.subject
        )
        // Logged-in users get the manage options. Others are sent to sign-in with request code 1
        // and the update-ad entry source.
        if (UserAccount.userData.isUserLogin()) {
            showManageAdOptions(adParams)
        } else {
            GtmTracker.setActionSource(EntrySource.UPDATE_AD_OPTION_MENU.value, EventAction.SIGNIN)
            startActivityForResult(Intent(this, AuthActivity::class.java), 1)
        }
    }

    private fun resumeDfp() {
        try {
            if (::adViewRecommendedAdsAdapter.isInitialized) {
                for (entry in adViewRecommendedAdsAdapter.dfpBannerData.entries) {
                    entry.value.adView.resume()
                }
            }
            if (googleAds.isNotEmpty()) {
                for (entry in googleAds.entries) {
                    entry.value.adView.resume()
                }
            }
        } catch (e: Throwable) {
            CrashReporter.setStringKey("AdView", "resumeDFP")
            CrashReporter.recordThrowable(e)
        }
    }

    /**
     * Shows the ad directly if its details are already loaded,
     * otherwise fetches the details first using the listId only.
     */
    private fun loadAdDetail(adListId: AdListId, position: Int) {
        // Detaches the previous ad's observer, so only the latest requested ad delivers to
        // onAdListDetailLoaded.
        adViewViewModel.adParams?.removeObservers(this)
        // Records the view for this ad before its details are known.
        adViewViewModel.recordAdView(adListId)
        // Every detail load counts toward the rating prompt.
        checkAppRating()
        // Details that are already present with a FOUND status are shown directly, without a
        // network request.
        if (adListId.adParams != null && adListId.adParams?.statusCode == ErrorCode.FOUND.code) {
            if (adListId.adParams?.statusCode == ErrorCode.FOUND.code) {
                adListId.adParams?.let { showAdContent(it, position) }
            }
        } else {
            // The new LiveData is stored on the view model so the next call can remove its
            // observers.
            adViewViewModel.adParams = adViewViewModel.getAdParamsByListId(adListId.listId)
            adViewViewModel.adParams?.observe(this) { params ->
                onAdListDetailLoaded(adListId, position, params)
            }
        }
        // Re-registered for each load so that only the latest adListId is compared against
        // incoming online-status ids in onAdRefreshed.
        adViewViewModel.onlineStatus.removeObservers(this)
        adViewViewModel.onlineStatus.observe(this) { listId ->
            onAdRefreshed(adListId, listId)
        }
    }

    private fun showLanvoMexInfo() {
        GtmTracker.trackEnumLabelEvent(
            this, EventAction.CLICK, ScreenName.AD_VIEW_SECTION, EventLabel.SAFE_DEAL_FIND_OUT_MORE
        )
        trackAdAction(AnalyticsEventLabel.FIND_OUT_MORE)
        FindMoreDialog(this).show()
    }

    private fun onAdListDetailLoaded(adListId: AdListId, position: Int, params: AdParams?) {
        // The category id is published to the view model before anything else uses the result.
        params?.adSellerInfo?.categoryId?.let {
            adViewViewModel.categoryId.value = it
        }
        // A server error for a new list id is tracked as an ad view with a minimal body of {"ad":
        // {"list_id": ...}}. A repeated failure for the same id is not tracked again.
        if (params != null && params.statusCode == ErrorCode.INTERNAL_SERVER_ERROR.code
            && params.listId != lastListId
        ) {
            val json = JSONObject()
            val ad = JSONObject()
            ad.put("list_id", params.listId)
            json.put("ad", ad)
            trackAdDetailEventsObj(json, params)
        }
        // Updated on every result, including successful ones, so the next error for a different ad
        // is tracked.
        lastListId = adListId.listId
        // The params are stored and shown only after the follow-up details, including recommended
        // ads, have arrived.
        onAdParamsFetched(params, adListId) {
            adListId.adParams = params
            adViewPagerAdapter.notifyDataSetChanged()
            if (params != null) {
                showAdContent(params, position)
                val acAd = AppUtils.createAdData(params.listId, params.wholeJSONString)
                if (acAd != null) {
                    trackAdDetailEventsObj(JSONObject(params.wholeJSONString), params)
                    sendAdDetailsToBraze(acAd)
                }
                trackSwipeDirection(params.adSellerInfo.categoryId)
            }
        }
    }

    private fun toggleFavourite(adParams: AdParams) {
        try {
            // Builds Ads from the full ad JSON. A malformed JSON string throws JSONException,
            // which is caught below.
            val ads = toAds(adParams)
            ads.listId = adParams.listId.toInt()
            favouriteUtil.toggleFavouriteFromAds(this, ads, miFavourite, "Adview", ccHttps, "AdView")
            trackAdAction(AnalyticsEventLabel.FAV_AD)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun onAdRefreshed(adListId: AdListId, listId: String?) {
        // Seller info is refreshed only when the status belongs to this ad, the entry is not
        // fetching, and the current page's holder is bound.
        if (adListId.listId.equals(listId, ignoreCase = true) && hasValidCurrentPosition() && !adListId.isFetching
            && getPagerRecyclerView() != null && getCurrentViewHolder() != null
        ) {
            getCurrentViewHolder()?.notifySellerInfoChanged()
        }
    }

    private fun setBackToResult(isBackToResult: Boolean = false) {
        PageTracker.getInstance().setBackToResult(isBackToResult)
    }

    private fun onBuyNowOrTestDrive(isBuyNow: Boolean) {
        // The lead event is sent only when the ad's details are loaded. The url below is still
        // opened either way.
        adListIds[currentPosition].adParams?.let { adParams ->
            val interactionType = if (isBuyNow) AnalyticsEventLabel.BUY_NOW else AnalyticsEventLabel.BOOK_TEST_DRIVE
            AdInteractionTracker().trackInteraction(
                applicationContext, JSONObject(adParams.wholeJSONString), adParams.listId, interactionType, true,
                pageType = PageName2.ADVIEW.value, description = "Make Lead - " + interactionType.value
            )
        }
        // The url comes from the bottom bar's "buy_now" or "test_drive" contact option. Nothing
        // opens if that option or its url is missing.
        val option = binding.adView.findContactOption(if (isBuyNow) "buy_now" else "test_drive")
        option?.url?.let { url ->
            LinkOpener.openUrl(this, Uri.parse(url))
        }
    }

    private fun chatAction() {
        val adParams = adListIds[currentPosition].adParams ?: return
        val acAd = AppUtils.createAdData(adParams.listId, adParams.wholeJSONString) ?: return
        // Categories that require login send signed-out users to login first. onActivityResult
        // then calls openChat for "chat".
        if (!UserAccount.userData.isUserLogin() && isLoginRequiredCategory(adParams.adSellerInfo.categoryId)) {
            openLogin("chat")
            return
        }
        CrashReporter.logMessage("AdView chat")
        // Returns without any tracking when the seller has chat turned off.
        if (!adParams.adSellerInfo.isChatEnable) {
            return
        }
        // Debug builds skip the country check.
        if (!Logger.isDebug() && !isChatAllowedForCountry()) {
            return
        }
        val userMemberId = UserAccount.userData.userMemberId
        // A signed-in member opens chat only when the seller has a user id. Otherwise the sign-in
        // screen is shown with the ad's data, so chat can continue after login.
        if (UserAccount.userData.isUserLogin() && !userMemberId.isNullOrBlank()) {
            if (!adParams.adSellerInfo.userId.isBlank()) {
                openChat()
            }
        } else {
            // The chat extras carry the ad in several forms: an Ads object, the raw AdDetails JSON
            // and the list id.
            GtmTracker.setActionSource(EntrySource.CHAT_ADREPLY.value, EventAction.SIGNIN)
            val intent = Intent(this, AuthActivity::class.java)
            intent.putExtra("tagging_from", "AdView")
            intent.putExtra("chat_page", true)
            intent.putExtra("chat_product", Ads(acAd.rawJSONObject))
            intent.putExtra("chat_product_ac_ad", acAd.rawJSONObject.toString())
            intent.putExtra("list_id", acAd.listId.toString())
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
        }
        // Tracking runs after both branches, so a chat tap that leads to sign-in is also recorded
        // as a chat lead.
        AnalyticsTracker.trackAdByCategory(this, acAd, isPromotedAd, EventLabel.CHAT)
        trackCcLead(acAd, "Chat")
    }

    private fun trackProfileClick(it: AdSellerInfo) {
        // A seller with an empty cType is labelled an owner profile, and any other value a pro
        // profile.
        val label = (if (it.cType.isEmpty()) EventLabel.OWNER_PROFILE else EventLabel.PRO_PROFILE).value
        GtmTracker.trackScreenEvent(this, app.tracking.PageName2.AD_VIEW.value, EventAction.CLICK, ScreenName.AD_VIEW_SECTION, label)
    }

    private fun emailAction() {
        val adParams = adListIds[currentPosition].adParams ?: return
        val acAd = AppUtils.createAdData(adParams.listId, adParams.wholeJSONString) ?: return
        if (!UserAccount.userData.isUserLogin() && isLoginRequiredCategory(adParams.adSellerInfo.categoryId)) {
            openLogin("email")
            return
        }
        val interactionType = AnalyticsEventLabel.EMAIL
        AdInteractionTracker().trackInteraction(
            applicationContext, JSONObject(adParams.wholeJSONString), adParams.listId, interactionType, true,
            pageType = PageName2.ADVIEW.value, description = "Make Lead - " + interactionType.value
        )
        // Opens the email form in advertise mode, with the ad's identifiers and raw JSON for
        // tagging.
        val intent = Intent(this, SendEmailActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra(EmailType.EMAIL_TYPE.value, EmailType.EMAIL_ADVERTISE)
        intent.putExtra("category_id", adParams.adSellerInfo.categoryId)
        intent.putExtra("list_id", adParams.listId)
        intent.putExtra("ad_id", acAd.adId)
        intent.putExtra("tagging_params", acAd.rawJSONObject.toString())
        intent.putExtra("is_feature_ad", isPromotedAd)
        startActivity(intent)
        AnalyticsTracker.trackAdByCategory(this, acAd, isPromotedAd, EventLabel.EMAIL)
        trackCcLead(acAd, "Email")
    }

    private fun scrollToCurrentPosition() {
        try {
            val viewPager = binding.viewPager
            // currentPosition is -1 when no position was passed. The pager then stays on its first
            // page.
            if (hasValidCurrentPosition()) {
                viewPager.currentItem = currentPosition
            }
        } catch (e: IndexOutOfBoundsException) {
            CrashReporter.recordException(e)
        }
    }

    private fun applyNowAction() {
        val adParams = adListIds[currentPosition].adParams ?: return
        val acAd = AppUtils.createAdData(adParams.listId, adParams.wholeJSONString) ?: return
        // Unlike the other contact actions, the apply-now category event is sent before the login
        // check, so a tap that leads to login is also counted.
        AnalyticsTracker.trackAdByCategory(this, acAd, isPromotedAd, EventLabel.APPLY_NOW)
        if (!UserAccount.userData.isUserLogin() && isLoginRequiredCategory(adParams.adSellerInfo.categoryId)) {
            openLogin("applynow")
            return
        }
        val interactionType = AnalyticsEventLabel.APPLY_NOW
        AdInteractionTracker().trackInteraction(
            applicationContext, JSONObject(adParams.wholeJSONString), adParams.listId, interactionType, true,
            pageType = PageName2.ADVIEW.value, description = "Make Lead - " + interactionType.value
        )
        val intent = Intent(this, ApplyJobActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra("ad_list_id", acAd.listId)
        intent.putExtra("ad_id", acAd.adId)
        intent.putExtra("ads", adParams.wholeJSONString)
        // Request code 1004 makes onActivityResult show the success snackbar when the application
        // is sent.
        startActivityForResult(intent, 1004)
        // Apply-now is recorded under the "Email" lead type.
        trackCcLead(acAd, "Email")
    }

    private fun readIntent(intent: Intent, onReady: (Boolean) -> Unit) {
        val extras = intent.extras
        // searchParams is assigned only when the extra exists, so it stays uninitialized for deep
        // links and recommended-ad launches.
        if (intent.getSerializableExtra("search_param") != null) {
            searchParams = intent.getSerializableExtra("search_param") as HashMap<String, Any>
        }
        // A provided id list replaces anything already held, and each entry starts without
        // details.
        val allListIds = intent.getStringArrayListExtra("all_list_id")
        if (allListIds != null) {
            adListIds.clear()
            for (listId in allListIds) {
                adListIds.add(AdListId(listId, false))
            }
        }
        if (extras != null) {
            // Missing extras read as 0 or false, so a launch without "list_item_position" starts
            // at position 0.
            grandTotal = extras.getInt("grand_total")
            currentPosition = extras.getInt("list_item_position")
            isFeatureAd = extras.getBoolean("feature_ad_flag")
            showAdViewSecondTime = extras.getBoolean("show_ad_view_second_time", false)
            source = extras.getString("source")
        }
        val uri = intent.data
        if (uri != null) {
            // The flag is read only for a VIEW intent that has extras. onBackPressed uses it to
            // choose plain back navigation.
            if (extras != null && Intent.ACTION_VIEW.equals(intent.action, ignoreCase = true)) {
                appLinkFromFb = extras.getBoolean("app_link_from_fb", false)
            }
            val strUrl = uri.toString()
            // Tries the "list_id" query parameter first, then parses the url path.
            val listId = uri.getQueryParameter("list_id") ?: extractListIdFromUrl(strUrl)
            // A link without a list id sends the user to the listing search, built from the
            // current search query, with CLEAR_TOP.
            if (listId.isBlank()) {
                val listUri = Uri.parse("example://list?" + SearchQuery.convertMapToUriString())
                AppPrefs.openDeepLinkWithFlags(this, TrackingScreen.AD_VIEW, listUri, Intent.FLAG_ACTIVITY_CLEAR_TOP)
            } else {
                // The linked id is appended and the screen is forced to a single-result state:
                // position 0 and a total of 1, so no more pages are fetched.
                adListIds.add(AdListId(listId, false))
                currentPosition = 0
                grandTotal = 1
            }
        }
        adViewConfigHelper?.getDfpConfig()?.let {
            dfpConfig = it
        }
        // onReady runs synchronously, so onCreate's setup happens after the intent has been read.
        onReady(true)
    }

    private fun callAction() {
        val adParams = adListIds[currentPosition].adParams ?: return
        val acAd = AppUtils.createAdData(adParams.listId, adParams.wholeJSONString) ?: return
        if (!UserAccount.userData.isUserLogin() && isLoginRequiredCategory(adParams.adSellerInfo.categoryId)) {
            openLogin("call")
            return
        }
        AnalyticsTracker.trackAdByCategory(this, acAd, isPromotedAd, EventLabel.CALL)
        // The reply event needs the logger made in initViews, so it is skipped if a call happens
        // before setup.
        if (::logger.isInitialized) {
            AdReplyTracker.trackAdReply("CALL", logger, acAd, this)
        }
        trackCcLead(acAd, "Call")
        val interactionType = AnalyticsEventLabel.CALL
        AdInteractionTracker().trackInteraction(
            applicationContext, JSONObject(adParams.wholeJSONString), adParams.listId, interactionType, true,
            pageType = PageName2.ADVIEW.value, description = "Make Lead - " + interactionType.value
        )
        if (::brazeHelper.isInitialized) {
            val json = Gson().toJson(Ads(JSONObject(adParams.wholeJSONString)))
            brazeHelper.trackListingAdReplied(acAd.rawJSONObject, json, adParams.listId, "CALL")
        }
        // Dials the seller's phone with surrounding spaces removed.
        ContactIntents.dialPhone(adParams.adSellerInfo.phone.trim(), this)
    }

    private fun checkAppRating() {
        // Each call sets the thresholds of 2 days and 10 launches before calling appLaunched.
        val appRater = AppRater(this, packageName)
        appRater.setDaysUntilPrompt(2)
        appRater.setLaunchesUntilPrompt(10)
        appRater.appLaunched()
    }

    private fun smsAction() {
        val adParams = adListIds[currentPosition].adParams ?: return
        val acAd = AppUtils.createAdData(adParams.listId, adParams.wholeJSONString) ?: return
        if (!UserAccount.userData.isUserLogin() && isLoginRequiredCategory(adParams.adSellerInfo.categoryId)) {
            openLogin("sms")
            return
        }
        if (::brazeHelper.isInitialized) {
            val json = Gson().toJson(Ads(JSONObject(adParams.wholeJSONString)))
            brazeHelper.trackListingAdReplied(acAd.rawJSONObject, json, adParams.listId, "SMS")
        }
        AnalyticsTracker.trackAdByCategory(this, acAd, isPromotedAd, EventLabel.SMS)
        AdReplyTracker.trackAdReply("SMS", logger, acAd, this)
        trackCcLead(acAd, "SMS")
        val interactionType = AnalyticsEventLabel.SMS
        AdInteractionTracker().trackInteraction(
            applicationContext, JSONObject(adParams.wholeJSONString), adParams.listId, interactionType, true,
            pageType = PageName2.ADVIEW.value, description = "Make Lead - " + interactionType.value
        )
        // The SMS body comes from the bottom bar's "sms" contact option. Without that option the
        // message is passed as null.
        val phone = adParams.adSellerInfo.phone.trim()
        val option = binding.adView.findContactOption("sms")
        ContactIntents.sendSms(phone, option?.message, this)
    }

    private fun setupPager() {
        // For a start position above 0 the ad is loaded here. Position 0 is left to the page
        // callback or onLoadAd.
        if (hasValidCurrentPosition() && currentPosition != 0) {
            selectedAdViewDisplay()
        }
        // The callback is registered after the initial load, so any page selections it reports
        // come after this step. onDestroy unregisters it.
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    private fun whatsAppAction() {
        val adParams = adListIds[currentPosition].adParams ?: return
        val acAd = AppUtils.createAdData(adParams.listId, adParams.wholeJSONString) ?: return
        val fallbackUrl = AppConfig.playStoreBaseUrl + SharePackage.WHATSAPP_PACKAGE.value + ")"
        val phones = binding.adView.findContactOption("wa")?.phones
        // Several WhatsApp numbers open a picker and record a numbers-popup interaction. One
        // number or none uses the option's url directly.
        if ((phones?.size ?: 0) > 1) {
            if (phones != null) {
                showWhatsAppNumbers(phones, fallbackUrl, adParams, acAd)
                val interactionType = AnalyticsEventLabel.WHATSAPP_NUMBERS_POPUP
                AdInteractionTracker().trackInteraction(
                    applicationContext, JSONObject(adParams.wholeJSONString), adParams.listId, interactionType, true,
                    pageType = PageName2.ADVIEW.value, description = "Make Lead - " + interactionType.value
                )
            }
        } else {
            val interactionType = AnalyticsEventLabel.WHATSAPP
            AdInteractionTracker().trackInteraction(
                applicationContext, JSONObject(adParams.wholeJSONString), adParams.listId, interactionType, true,
                pageType = PageName2.ADVIEW.value, description = "Make Lead - " + interactionType.value
            )
            // The reply is tracked before the link opens. With no "wa" option or url, the tracking
            // still happens but nothing opens.
            trackWhatsApp(acAd, adParams)
            binding.adView.findContactOption("wa")?.url?.let { url ->
                openUrlWithFallback(url, fallbackUrl)
            }
        }
    }

    private fun initViews() {
        // Dropping the window background avoids drawing it under the full-screen layout.
        window.setBackgroundDrawable(null)
        logger = AppEventsLogger.newLogger(this)
        adViewViewModel = ViewModelProvider(this, viewModelFactory).get(AdViewModel::class.java)
        favouriteViewModel = ViewModelProvider(this, viewModelFactory).get(FavouriteViewModel::class.java)
        // Loads favourite ids, passing whether the screen came from favourites. The result
        // triggers updateFavouriteIcon through observeViewModels.
        favouriteViewModel.fetchFavouriteIds(intent.getBooleanExtra("from_favourite", false))
        listSearchViewModel = ViewModelProvider(this, viewModelFactory).get(ListSearchViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_adview)
        binding.lifecycleOwner = this
        ToolbarHelper(this).setToolbar(binding.toolbar.root.id)
        shareDialog = ShareDialog(this)
        favouriteUtil = FavouriteManager(applicationContext)
        favouriteUtil.setNavigationHeaderSection("Ad_detail")
        brazeHelper = BrazeHelper(this)
        // Needs adViewRecommendedAdsAdapter, which onCreate creates before readIntent, and shares
        // googleAds with the adapter.
        adViewPagerAdapter = AdListAdapter(this, adViewRecommendedAdsAdapter, googleAds)
        binding.viewPager.adapter = adViewPagerAdapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Keeps three pages on each side of the visible page attached.
        binding.viewPager.offscreenPageLimit = 3
        // The list must be submitted before scrolling, so the pager has the target position
        // available.
        adViewPagerAdapter.submitList(adListIds)
        if (hasValidCurrentPosition()) {
            scrollToCurrentPosition()
        }
        // If the prompt is shown, onShow finishes this activity.
        adViewConfigHelper?.checkForUpgrade(supportFragmentManager, AdViewActivity::class.java.simpleName, this)
    }

    private fun openCarWarranty(listId: String, adId: String, adJson: String, item: BadgeItem?) {
        trackAdAction(AnalyticsEventLabel.GET_PROTECTION)
        item?.link?.gtmLabel?.let { gtmLabel ->
            GtmTracker.trackCategoryEvent(this, EventAction.CLICK, ScreenName.INSPECTED_CARS, gtmLabel)
        }
        // Each car detail is null when AdDetails cannot be built or the parameter is missing, and
        // the extra is then put as null.
        val acAd = AppUtils.createAdData(listId, adJson)
        val carMake = if (acAd != null) findCarMake(acAd) else null
        val carModel = if (acAd != null) findCarModel(acAd) else null
        val manufacturedDate = if (acAd != null) findManufacturedDate(acAd) else null
        val price = if (acAd != null) findPrice(acAd) else null
        val location = if (acAd != null) findLocation(acAd) else null
        val intent = Intent(this, CarWarrantyActivity::class.java)
        intent.putExtra("listId", listId)
        intent.putExtra("ad_id", adId)
        intent.putExtra("car_make", carMake?.value)
        intent.putExtra("car_model", carModel?.value)
        intent.putExtra("manufactured_date", manufacturedDate?.value)
        intent.putExtra("price", price?.value)
        intent.putExtra("location", location?.value)
        intent.putExtra("car_warranty", Gson().toJson(item))
        startActivity(intent)
    }

    private fun shareToFacebook(url: String, subject: String) {
        try {
            // Shows the dialog only when the Facebook share dialog can display link content.
            // Otherwise nothing happens.
            if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                val content = ShareLinkContent.Builder().setContentUrl(Uri.parse(url))
                    .setQuote(getString(R.string.share_text, subject)).build()
                shareDialog.show(content)
            }
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun setAdSellerInfoData(info: AdSellerInfo) {
        adSellerInfo = info
        // The ad is the user's own only when signed in and the member id equals the seller's user
        // id.
        isMyAd = UserAccount.userData.isUserLogin() && UserAccount.userData.userMemberId == info.userId
        if (::adViewMenu.isInitialized) {
            showMenuItems(adViewMenu)
        }
        // All items are first made visible. Then the user's own ad hides Report, and a signed-in
        // viewer of someone else's ad hides Delete. A signed-out viewer keeps both.
        if (isMyAd && ::adViewMenu.isInitialized) {
            hideReportMenu(adViewMenu)
            return
        }
        if (UserAccount.userData.isUserLogin() && ::adViewMenu.isInitialized) {
            hideDeleteMenu(adViewMenu)
        }
    }

    private fun shareToMessenger(url: String, subject: String) {
        // The Messenger message is the localized share text followed by a blank line and the link.
        val text = getString(R.string.share_text, subject) + "\n\n" + url
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.type = "text/plain"
        intent.setPackage(SharePackage.FACEBOOK_MESSENGER_PACKAGE.value)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    internal fun showAdContent(adParams: AdParams, position: Int) {
        // Results that arrive for a page the user has already swiped away from are ignored, so the
        // bottom bar always belongs to the visible ad.
        if (currentPosition == position) {
            setAdSellerInfoData(adParams.adSellerInfo)
            updateFavouriteIcon()
            binding.adView.removeAllViews()
            val contactButtons = adParams.contactButtons
            // Structured contact buttons take priority over the plain contacts list, and the
            // boolean tells the bar which form it received.
            if (!contactButtons.isNullOrEmpty()) {
                adParams.contactButtons?.let {
                    binding.adView.setContacts(it, true)
                }
            } else {
                binding.adView.setContacts(adParams.contacts, false)
            }
            binding.adView.setOnClickAdViewBottomBarView(bottomBarClickListener)
            val escrow = adParams.escrow
            if (escrow != null) {
                val escrowEnable = escrow.escrowEnable
                // The escrow info dialog appears only for escrow-enabled ads and only until its
                // callback sets the first-time preference.
                if (escrowEnable != null && escrowEnable && !SharedPreferencesUtils.isLanvoMexForFirstTime) {
                    FindMoreDialog(this) { SharedPreferencesUtils.isLanvoMexForFirstTime = true }.show()
                }
            }
        }
    }

    private fun shareToInstagram(url: String, subject: String, imageUrl: String) {
        // Kept for the Glide image callback
        shareUrl = url
        shareText = subject
        shareImageUrl = imageUrl
        // The bitmap goes to imageTarget, whose callback runs shareImageToInstagram on a
        // background thread.
        Glide.with(this).asBitmap().load(imageUrl).placeholder(R.drawable.img_placeholder).into(imageTarget)
    }

    private fun destroyDfp() {
        // Called from onDestroy. Failures are logged so the rest of teardown still runs.
        try {
            if (::adViewRecommendedAdsAdapter.isInitialized) {
                for (entry in adViewRecommendedAdsAdapter.dfpBannerData.entries) {
                    destroyGoogleAd(entry.value.adView)
                }
            }
            if (googleAds.isNotEmpty()) {
                for (entry in googleAds.entries) {
                    destroyGoogleAd(entry.value.adView)
                }
            }
        } catch (e: Throwable) {
            CrashReporter.setStringKey("AdView", "destroyDFP")
            CrashReporter.recordThrowable(e)
        }
    }

    private fun shareToSms(url: String, subject: String) {
        val text = getString(R.string.share_plain_text, subject) + "\n\n" + url
        try {
            // The default SMS app is targeted when one is set. Otherwise the system chooses a text
            // handler.
            val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(this)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            if (defaultSmsPackage != null) {
                intent.setPackage(defaultSmsPackage)
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error(e)
        }
    }

    private fun extractListIdFromUrl(url: String?): String {
        var listId = ""
        if (url != null) {
            val uri = Uri.parse(url)
            val path = uri.path
            // A "/view" path takes the "ad_id" query parameter, and no other path form is tried
            // for it.
            if ("/view".equals(path, ignoreCase = true)) {
                uri.getQueryParameter("ad_id")?.let {
                    listId = it
                }
            } else if (path != null) {
                // For example, "/cars-for-sale-12345.htm" yields "12345" through the dash rule,
                // and "/vi/678.htm" has no dash, so it yields "678" through the "/vi/" rule.
                val dashIndex = path.lastIndexOf("-")
                val viIndex = path.lastIndexOf("/vi/")
                val htmIndex = path.indexOf(".htm")
                // The dash rule is tried first, so "/vi/title-9.htm" yields "9". A path with
                // neither form, or without ".htm", returns an empty string.
                if (dashIndex > 0 && htmIndex > 0) {
                    listId = path.substring(dashIndex + 1, htmIndex)
                } else if (viIndex >= 0 && htmIndex > 0) {
                    listId = path.substring(viIndex + 4, htmIndex)
                }
            }
        }
        return listId
    }

    private fun shareToWhatsApp(url: String, subject: String) {
        val text = getString(R.string.share_text, subject) + "\n\n" + url
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.setPackage(SharePackage.WHATSAPP_PACKAGE.value)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, text)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun toAds(adParams: AdParams): Ads {
        return Ads(JSONObject(adParams.wholeJSONString))
    }

    private fun shareToSocialMedia(
        adUrl: String?,
        listId: String?,
        socialMediaType: SharePackage,
        subject: String,
        imageUrl: String
    ) {
        var url = adUrl
        // A missing list id is only logged. The share is abandoned only when the ad url is also
        // missing.
        if (listId.isNullOrEmpty()) {
            CrashReporter.logMessage("sharedToSocialMedia AdURL: $adUrl")
            CrashReporter.recordException(Exception("The Share List id is empty or null"))
            if (adUrl.isNullOrEmpty()) {
                CrashReporter.recordException(Exception("The Share List id and adUrl is empty or null"))
                return
            }
        }
        // A blank url is rebuilt from the list id, using the same pattern as getAdUrl.
        if (url == null || url.isBlank()) {
            url = AppConfig.getWebBaseUrl() + "/vi/" + listId + ".htm"
        }
        // A url with a query string gets "&", and otherwise "?". The target name is appended for
        // each channel, giving for example share_from=android&share_to=whatsapp.
        val shareLink = url + (if (url.indexOf("?") != -1) "&" else "?") + "share_from=android&share_to="
        val gtmEvent: String
        val shareTo: String
        // Each supported channel sets both the target name and the event name. Any other package
        // only logs the generic event, with an empty share target.
        when (socialMediaType) {
            SharePackage.FACEBOOK_PACKAGE -> {
                shareTo = "facebook"
                shareToFacebook(shareLink + "facebook", subject)
                gtmEvent = "Ad_detail_share_facebook"
            }
            SharePackage.FACEBOOK_MESSENGER_PACKAGE -> {
                shareTo = "facebook_messenger"
                shareToMessenger(shareLink + "facebook_messenger", subject)
                gtmEvent = "Ad_detail_share_facebook_messenger"
            }
            SharePackage.INSTAGRAM_PACKAGE -> {
                shareTo = "instagram"
                shareToInstagram(shareLink + "instagram", subject, imageUrl)
                gtmEvent = "Ad_detail_share_instagram"
            }
            SharePackage.WHATSAPP_PACKAGE -> {
                shareTo = "whatsapp"
                shareToWhatsApp(shareLink + "whatsapp", subject)
                gtmEvent = "Ad_detail_share_whatsapp"
            }
            SharePackage.SMS_PACKAGE -> {
                shareTo = "SMS"
                shareToSms(shareLink + "SMS", subject)
                gtmEvent = "Ad_detail_share_sms"
            }
            else -> {
                gtmEvent = "Ad_detail_share"
                shareTo = ""
            }
        }
        CrashReporter.logMessage(gtmEvent)
        // The share category event is sent only when the current ad's details are loaded.
        if (hasValidCurrentPosition() && isPositionValid(currentPosition)) {
            adListIds[currentPosition].adParams?.let { adParams ->
                AppUtils.createAdData(adParams.listId, adParams.wholeJSONString)?.let { acAd ->
                    AnalyticsTracker.trackCategoryEvent(this, acAd, ScreenName.AD_VIEW_SECTION, EventAction.SHARE, shareTo)
                }
            }
        }
    }

    /**
     * Returns the first parameter whose id matches, or null. The other find helpers follow the
     * same pattern with their own ids.
     */
    private fun findCarMake(acAd: AdDetails): AdParameter? =
        acAd.parameters.firstOrNull { it.id == "make" }

    private fun showFeatureNotAvailable() {
        val builder = AlertDialog.Builder(this, R.style.MudahDialogStyle)
        // Uses the configured message when present, and otherwise the default text.
        val message = adViewConfigHelper?.getAdViewConfig()?.featureNotAvailable?.message
            ?: getString(R.string.feature_not_available)
        builder.setMessage(message).setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }.show()
    }

    private fun findManufacturedDate(acAd: AdDetails): AdParameter? =
        acAd.parameters.firstOrNull { it.id == "manufactured_date" }

    private fun findCarModel(acAd: AdDetails): AdParameter? =
        acAd.parameters.firstOrNull { it.id == "model" }

    private fun showWhatsAppNumbers(
        phones: List<AdContactItem>,
        fallbackUrl: String,
        adParams: AdParams,
        acAd: AdDetails
    ) {
        // An item without a url is opened as an empty string, which then relies on the fallback.
        ContactAdsDialog.newInstance(phones) { item: AdContactItem, position: Int ->
            openUrlWithFallback(item.url ?: "", fallbackUrl)
            val interactionType = AnalyticsEventLabel.WHATSAPP_CONTACT_NUMBER
            // Positions are zero-based, so the second number in the picker is tracked as "| 2".
            val number = position + 1
            AdInteractionTracker().trackInteraction(
                applicationContext, JSONObject(adParams.wholeJSONString), adParams.listId, interactionType, true,
                pageType = PageName2.ADVIEW.value,
                description = "Make Lead - " + interactionType.value + " | " + number,
                interactionTypeValue = interactionType.value + " | " + number
            )
            trackWhatsApp(acAd, adParams)
        }.show(supportFragmentManager, null)
    }

    private fun findCarType(acAd: AdDetails): AdParameter? =
        acAd.parameters.firstOrNull { it.id == "car_type" }

    private fun showManageAdOptions(adParams: AdParams) {
        Logger.debug(
            "isMyAds: " + isMyAd + ", " + UserAccount.userData.userMemberId + " vs " +
                adParams.adSellerInfo.userId
        )
        // Only the ad's owner gets the manage sheet. Anyone else sees the error dialog.
        if (UserAccount.userData.userMemberId != adParams.adSellerInfo.userId) {
            userAdsHelper.showErrorDialog(getString(R.string.error_message))
        } else {
            // Editing is skipped for restricted accounts. Deleting first loads the reasons, which
            // arrive as DeleteAdOptionList in observeViewModels.
            ManageAdBottomSheet(this) { value: String ->
                if (value == "manage_ad_edit") {
                    if (!AccountStatusHelper.getInstance(applicationContext).isAccountRestricted(this)) {
                        trackAdAction(AnalyticsEventLabel.MANAGE_AD_EDIT, source = "manage_ad")
                        adViewViewModel.getEditAdData(adParams.adContent.adId)
                    }
                } else if (value == "manage_ad_delete") {
                    trackAdAction(AnalyticsEventLabel.MANAGE_AD_DELETE, source = "manage_ad")
                    adViewViewModel.getDeleteAdOptionList(adParams.adContent.adId)
                }
            }.show()
        }
    }

    private fun findLocation(acAd: AdDetails): AdParameter? =
        acAd.parameters.firstOrNull { it.id == "location" }

    private fun showMenuItems(menu: Menu) {
        // Both items are made visible before setAdSellerInfoData hides one of them for the current
        // user.
        val deleteItem = menu.findItem(R.id.menu_delete)
        val reportItem = menu.findItem(R.id.menu_report)
        deleteItem?.isVisible = true
        reportItem?.isVisible = true
    }

    private fun findPrice(acAd: AdDetails): AdParameter? =
        acAd.parameters.firstOrNull { it.id == "price" }

    private fun destroyGoogleAd(adView: AdManagerAdView) {
        // Video is stopped before the view is detached and destroyed.
        val videoController = adView.videoController
        if (videoController.hasVideoContent()) {
            videoController.stop()
        }
        // The parent container is emptied so the ad view is detached. A WebView parent is
        // destroyed as well.
        if (adView.parent != null) {
            val parent = adView.parent
            if (parent is FrameLayout) {
                (adView.parent as FrameLayout).removeAllViews()
            } else if (parent is WebView) {
                (adView.parent as WebView).destroy()
                (adView.parent as WebView).removeAllViews()
            } else {
                (adView.parent as ViewGroup).removeAllViews()
            }
        }
        // Called from destroyDfp, so slots are released when the activity is destroyed.
        adView.destroy()
    }

    // ── Region: Upgrade prompt listener ─────────────────────────────────────────
    override fun onShow() {
        // A shown upgrade prompt closes the ad screen.
        finish()
    }

    override fun onHide() {}

    // ── Region: Navigation listener ──────────────────────────────────────────────
    override fun onCloseClick() {
        this.finish()
    }

    // ── Region: View Widget listener ────────────────────────────────────────────
    override fun onAdNotAvailable(adParams: AdParams?) {
        // Records that the ad could not be shown. A null adParams sends a null list id.
        AdViewAnalytics().trackNoAdsFound(applicationContext, adParams?.listId)
    }

    override fun onShareSocialMedia(
        subject: String,
        listId: String?,
        adUrl: String?,
        imageUrl: String,
        socialMediaType: SharePackage
    ) {
        // Skips sharing when the activity is closing, because the permission flow and the dialogs
        // need a live activity.
        if (!isFinishing && !isDestroyed) {
            // The share starts only in the permission helper's onStart callback.
            PermissionHelper().requestPermissions(this, object : StateCallbacks {
                override fun onStart() {
                    trackAdAction(AnalyticsEventLabel.SHARE_THIS_AD, socialMediaType.value)
                    shareToSocialMedia(adUrl, listId, socialMediaType, subject, imageUrl)
                }

                override fun onStop() {}
            })
        }
    }

    override fun onShowContactNumber(phone: String?) {
        // Revealing the number is tracked as a "CALL" reply across all trackers. No dialing
        // happens here.
        if (phone != null) {
            val adParams = adListIds[currentPosition].adParams ?: return
            val acAd = AppUtils.createAdData(adParams.listId, adParams.wholeJSONString) ?: return
            val interactionType = AnalyticsEventLabel.SHOW_CONTACT_NUMBER
            AdInteractionTracker().trackInteraction(
                applicationContext, JSONObject(adParams.wholeJSONString), adParams.listId, interactionType, true,
                pageType = PageName2.ADVIEW.value, description = "Make Lead - " + interactionType.value
            )
            AnalyticsTracker.trackAdByCategory(this, acAd, false, EventLabel.SHOW_CONTACT_NUMBER)
            val json = Gson().toJson(Ads(JSONObject(adParams.wholeJSONString)))
            // brazeHelper is used without an isInitialized check because onCreate's setup creates
            // it before any page exists.
            brazeHelper.trackListingAdReplied(acAd.rawJSONObject, json, adParams.listId, "CALL")
            AdReplyTracker.trackAdReply("CALL", logger, acAd, this)
        }
    }

    override fun onSellerProfileClick(adSellerInfo: AdSellerInfo) {
        // Tracking happens before navigation, labelled by whether the seller is a pro or an owner.
        trackProfileClick(adSellerInfo)
        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra("user_id", adSellerInfo.userId)
        intent.putExtra("store_id", adSellerInfo.storeId)
        intent.putExtra("c_url_path", adSellerInfo.cUrlPath)
        intent.putExtra("category_id", adSellerInfo.categoryId)
        // The current ad's JSON and list id are passed along only when its details are loaded.
        adListIds[currentPosition].adParams?.let {
            intent.putExtra("adview_object", it.wholeJSONString)
            intent.putExtra("adview_list_id", it.listId)
        }
        startActivity(intent)
    }

    override fun onLoadGoogleAd(adView: AdManagerAdView, position: Int) {
        // Every slot requests its ad with the shared configuration from ConfigHolder.
        adView.loadAd(ConfigHolder.getInstance().getConfig())
    }

    override fun onGoogleAdEvent() {}

    override fun onBuildingClick(
        adSellerInfo: AdSellerInfo,
        adId: String,
        listId: String,
        interactionType: AnalyticsEventLabel
    ) {
        openBuildingLanding(adSellerInfo.buildingId)
        trackBuildingClick(adSellerInfo, adId, listId, interactionType)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The success snackbar is dismissed by a touch outside it. The event is still passed on
        // normally.
        snackbar?.let { it.dismissOnOutsideTouch(event) }
        return super.dispatchTouchEvent(event)
    }

    override fun onImageClick(adImagesList: ArrayList<AdImage>, position: Int) {
        // Track AdView Image Click event with image URL
        if (position >= 0) {
            // An empty image list is tracked with an empty label. Otherwise the tapped image's
            // original url is used.
            if (adImagesList.isEmpty()) {
                GtmTracker.trackCategoryEvent(this, EventAction.IMAGE_GALLERY_CLICK, ScreenName.AD_VIEW_SECTION, "")
            } else {
                adImagesList[position]?.let {
                    GtmTracker.trackCategoryEvent(
                        this, EventAction.IMAGE_GALLERY_CLICK, ScreenName.AD_VIEW_SECTION, it.original
                    )
                }
            }
        }

        // The whole image list and the tapped index are passed to the gallery in a bundle.
        val bundle = Bundle()
        bundle.putSerializable("AdImages", adImagesList)
        val intent = Intent(this, AdViewGalleryActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra("Bundle", bundle)
        startActivity(intent)
    }

    override fun onLoadAd(position: Int) {
        // Lets a page request its own load by moving currentPosition there first, because
        // selectedAdViewDisplay reads only currentPosition.
        currentPosition = position
        selectedAdViewDisplay()
    }

    override fun onBadgeClick(item: BadgeItem?, params: AdParams?) {
        // A badge without a click action does nothing.
        val clickAction = item?.link?.clickAction ?: return
        // A url action opens the link and returns, so form and dialog actions are never reached
        // for that badge.
        if (!clickAction.url.isNullOrEmpty()) {
            clickAction.url?.let { url ->
                val uri = Uri.parse(url)
                trackAdAction(AnalyticsEventLabel.VIEW_INSPECTION_REPORT)
                item.link?.gtmLabel?.let { gtmLabel ->
                    GtmTracker.trackCategoryEvent(this, EventAction.CLICK, ScreenName.INSPECTED_CARS, gtmLabel)
                }
                app.analytics.AnalyticsTracker().trackUrlVisit(applicationContext, uri.toString())
                LinkOpener.openUrl(this, uri, false)
            }
            return
        }
        // Only the "car_warranty" form is supported. Any other form shows the
        // feature-not-available dialog.
        clickAction.form?.id?.let { id ->
            if (id == "car_warranty") {
                params?.let {
                    openCarWarranty(it.listId, it.adContent.adId, it.wholeJSONString, item)
                }
            } else {
                showFeatureNotAvailable()
            }
        }
        // Checked after the form, so a badge with both a form and a dialog runs both.
        clickAction.dialog?.let { dialog ->
            if (dialog == "lanvomex") {
                showLanvoMexInfo()
            } else {
                showFeatureNotAvailable()
            }
        }
    }

    override fun onRecommendedAdClick(recommendedAds: RecommendedAds, position: Int) {
        GtmTracker.trackActionWithLabels(
            this, EventAction.CLICK, ScreenName.SIMILAR_ADS, recommendedAds.id.toString(),
            recommendedAds.attributes?.subject ?: "", position.toString()
        )
        AdInteractionTracker().trackViewItem(
            TrackingParams.buildAreaKey("", recommendedAds.id.toString()), PageName2.AD_LIST.value,
            AnalyticsEventLabel.ADVIEW_INTERACTION.value, "", UserSession(this).getUserId()
        )
        // The similar-ad click is tracked against the ad currently on screen, when its details are
        // loaded.
        adListIds[currentPosition].adParams?.let { adParams ->
            recommendedAds.attributes?.let { attributes ->
                AdInteractionTracker().trackSimilarAdClick(
                    this, attributes, adParams.adContent.adId, adParams.listId, position
                )
            }
        }
        val listId: ArrayList<String> = ArrayList()
        listId.add(recommendedAds.id.toString())
        //start new adview activity
        val intent = Intent(this, AdViewActivity::class.java)
        // The new screen holds only the clicked ad: position 0 and a total of 1, so it never pages
        // or prefetches.
        intent.putExtra("list_item_position", 0)
        intent.putExtra("grand_total", 1)
        intent.putStringArrayListExtra("all_list_id", listId)
        // This flag makes the new screen record SIMILAR_ADS and skip prefetching.
        intent.putExtra("show_ad_view_second_time", true)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After login started by openLogin, the requested contact action is replayed, but only
        // when the current ad was loaded with a FOUND status.
        if (requestCode == 111 && resultCode == RESULT_OK && hasValidCurrentPosition()
            && isPositionValid(currentPosition)
        ) {
            val adParams = adListIds[currentPosition].adParams
            // An unknown or blank action replays nothing.
            if (adParams != null && adParams.statusCode == ErrorCode.FOUND.code) {
                val action = data?.getStringExtra("action")
                Logger.debug("action: $action")
                if (!action.isNullOrBlank()) {
                    when (action) {
                        "sms" -> smsAction()
                        "call" -> callAction()
                        "chat" -> openChat()
                        "email" -> emailAction()
                        "applynow" -> applyNowAction()
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1004) {
            // After a successful job application, a confirmation snackbar shows for 3000 ms on the
            // pager.
            val successSnackbar = Snackbar.make(binding.viewPager, getString(R.string.message_success), 3000)
            successSnackbar.setAction(getString(R.string.btn_okay)) { successSnackbar.dismiss() }
            successSnackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_212121))
            successSnackbar.show()
            // Stored so that dispatchTouchEvent can dismiss it on an outside touch.
            snackbar = successSnackbar
        } else if (resultCode == RESULT_OK && requestCode == 1006) {
            // Favourites are reloaded when request 1006 returns RESULT_OK.
            favouriteViewModel.loadFavourites()
        }
    }

    override fun onBackPressed() {
        // Screens opened from a Facebook app link use the default back behaviour.
        if (appLinkFromFb) {
            super.onBackPressed()
        } else {
            val deepLink = AppPrefs.sDeepLinkDynamic
            // A pending dynamic deep link is opened on back only when the screen has no source.
            if (!deepLink.isBlank() && source.isNullOrEmpty()) {
                openDynamicDeepLink()
                return
            }
            // Otherwise the back is recorded as a return to results before closing.
            setBackToResult(true)
            GtmTracker.trackEnumLabelEvent(
                this, EventAction.CLICK, ScreenName.NAVIGATION_HEADER, EventLabel.BACK_TO_RESULT
            )
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tracking client is created before readIntent, and onStart uses it.
        ccHttps = GalritraTagger.createClient(this)
        userAdsHelper = app.tracking.DialogHelper(this)
        // Must exist before initViews, which hands it to AdListAdapter.
        adViewRecommendedAdsAdapter = RecommendedAdsAdapter(this)
        // Created before readIntent, which reads the DFP config from it.
        adViewConfigHelper = AppUpgradeManager(this)
        // The callback runs synchronously inside readIntent, so views, pager and observers are set
        // up in this order before onCreate returns.
        readIntent(intent) {
            initViews()
            setupPager()
            GtmTracker.setPageTypeSource(app.tracking.PageName2.AD_VIEW.value)
            observeViewModels()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.ad_view, menu)
        // miFavourite becomes usable here. The icon is refreshed at once for the ad already
        // loaded.
        miFavourite = menu.findItem(R.id.menu_favourite)
        updateFavouriteIcon()
        return true
    }

    override fun onDestroy() {
        adViewConfigHelper = null
        // Teardown order: stop page callbacks, free ad slots, clear view-model work, then drop the
        // list and the binding.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        destroyDfp()
        // Clears the view model's pending work before the list it refers to is emptied.
        adViewViewModel.clearAll()
        // The adapter shares this list, so it also becomes empty.
        adListIds.clear()
        binding.unbind()
        super.onDestroy()
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        if (!isMenuOpen) {
            isMenuOpen = true
        }
        // After the first block isMenuOpen is true, so each opening of the overflow menu sends a
        // more-action event for the current ad.
        if (isMenuOpen && hasValidCurrentPosition() && isPositionValid(currentPosition)) {
            adListIds[currentPosition].adParams?.let { adParams ->
                GtmTracker.trackActionWithLabels(
                    this, EventAction.MORE_ACTION, ScreenName.NAVIGATION_HEADER,
                    adParams.listId, adParams.adContent.subject
                )
            }
        }
        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true
        when (item.itemId) {
            // The toolbar's up button goes through the same back logic as the device back button.
            android.R.id.home -> onBackPressed()
            R.id.menu_adview_group -> {
            }
            R.id.menu_delete -> {
                if (hasValidCurrentPosition() && isPositionValid(currentPosition)) {
                    val adParams = adListIds[currentPosition].adParams
                    if (adParams != null) {
                        try {
                            // Manage options open only for ads loaded with a FOUND status.
                            if (adParams.statusCode == ErrorCode.FOUND.code) {
                                onManageAdClick(adParams)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            R.id.menu_favourite -> {
                if (::favouriteUtil.isInitialized && ::miFavourite.isInitialized && isPositionValid(currentPosition)
                    && hasValidCurrentPosition()
                ) {
                    // Toggling needs the menu item and the ad's details. Taps before they exist
                    // are ignored.
                    adListIds[currentPosition].adParams?.let { toggleFavourite(it) }
                }
            }
            R.id.menu_report -> {
                if (hasValidCurrentPosition() && isPositionValid(currentPosition)) {
                    val adParams = adListIds[currentPosition].adParams
                    // Reporting opens the email form in report mode with the seller's name and
                    // email and the ad's title.
                    if (adParams != null && adParams.statusCode == ErrorCode.FOUND.code) {
                        GtmTracker.trackActionWithLabels(
                            this, EventAction.REPORT, ScreenName.NAVIGATION_HEADER,
                            adParams.listId, adParams.adContent.subject
                        )
                        trackAdAction(AnalyticsEventLabel.REPORT_AD)
                        val intent = Intent(this, SendEmailActivity::class.java)
                        intent.putExtra("advertiser_name", adParams.adSellerInfo.name)
                        intent.putExtra("ad_title", adParams.adContent.subject)
                        intent.putExtra("adv_email", adParams.adSellerInfo.email)
                        intent.putExtra("list_id", adParams.listId)
                        intent.putExtra(EmailType.EMAIL_TYPE.value, EmailType.EMAIL_REPORT)
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivity(intent)
                    }
                }
            }
            R.id.menu_share -> {
                if (hasValidCurrentPosition() && isPositionValid(currentPosition)) {
                    val adParams = adListIds[currentPosition].adParams
                    if (adParams != null) {
                        try {
                            if (adParams.statusCode == ErrorCode.FOUND.code) {
                                GtmTracker.trackActionWithLabels(
                                    this, EventAction.SHARE, ScreenName.NAVIGATION_HEADER,
                                    adParams.listId, adParams.adContent.subject
                                )
                                val acAd = AppUtils.createAdData(adParams.listId, adParams.wholeJSONString)
                                if (acAd != null) {
                                    // shareInProgress is set to true after the menu is shown, and
                                    // the menu's callback clears it, unless the activity is
                                    // finishing.
                                    adListIds[currentPosition].adParams?.let { shareParams ->
                                        app.favourite.ShareDialog.showShareMenu(
                                            shareParams.adContent.subject,
                                            getAdUrl(shareParams),
                                            acAd,
                                            JSONObject(shareParams.wholeJSONString),
                                            getString(R.string.share_plain_text, shareParams.adContent.subject),
                                            this
                                        ) {
                                            if (!isFinishing) {
                                                shareInProgress = false
                                            }
                                        }
                                        shareInProgress = true
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        super.onPanelClosed(featureId, menu)
        if (isMenuOpen) {
            isMenuOpen = false
        }
    }

    override fun onPause() {
        // Ad slots are paused before the superclass pause.
        pauseDfp()
        super.onPause()
        // Sends the list ids queued by loadAdAtPosition.
        adViewViewModel.flushListIds()
        // Syncs favourite changes only when an ad is selected.
        if (::favouriteUtil.isInitialized && isPositionValid(currentPosition) && hasValidCurrentPosition()) {
            favouriteUtil.syncFavourites(this, false)
        }
        DialogHelper.dismissProgress(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        Logger.debug("menuStateOfEnabled: $menuEnabled")
        // menuEnabled is a constant, so the group, favourite and share items are always shown.
        menu.setGroupVisible(R.id.menu_adview_group, menuEnabled)
        val favouriteItem = menu.findItem(R.id.menu_favourite)
        val shareItem = menu.findItem(R.id.menu_share)
        favouriteItem?.isVisible = menuEnabled
        if (shareItem != null) {
            shareItem.isVisible = menuEnabled
            // When the menu is prepared while a share is still marked in progress, the share item
            // is selected again and its menu reopens.
            if (shareInProgress) {
                onOptionsItemSelected(shareItem)
            }
        }
        // Stored so setAdSellerInfoData can change item visibility when a seller's info arrives
        // later.
        adViewMenu = menu
        // Seller info that arrived before the menu existed is applied now.
        adSellerInfo?.let { setAdSellerInfoData(it) }
        return true
    }

    override fun onResume() {
        super.onResume()
        if (::favouriteUtil.isInitialized && ::miFavourite.isInitialized && isPositionValid(currentPosition)
            && hasValidCurrentPosition()
        ) {
            try {
                val adListId = adListIds[currentPosition]
                // Refreshes the icon on return, for example after a change made in favourites. A
                // non-numeric id is recorded, not thrown.
                favouriteUtil.updateFavouriteIcon(this, adListId.listId.toInt(), miFavourite)
            } catch (e: NumberFormatException) {
                CrashReporter.recordException(e)
            } catch (e: ArrayIndexOutOfBoundsException) {
                CrashReporter.recordException(e)
            } catch (e: IndexOutOfBoundsException) {
                CrashReporter.recordException(e)
            }
        }
        // Ad slots paused in onPause resume last.
        resumeDfp()
    }

    override fun onStart() {
        super.onStart()
        ccHttps.bcpAsync()
    }

    override fun onStop() {
        // Audience data is sent on stop only when the feature flag is on.
        if (FeatureFlag.AUDIENCE_TRACKING.isEnabled()) {
            AudienceTracker.sendData(this)
        }
        super.onStop()
    }

    override fun onSeeMoreDetailsClick() {
        adListIds[currentPosition].adParams?.let { adParams ->
            val interactionType = AnalyticsEventLabel.SEE_MORE_DETAILS
            // Recorded as a buyer interaction, not a lead, for the current ad.
            AdInteractionTracker().trackInteraction(
                applicationContext, JSONObject(adParams.wholeJSONString), adParams.listId, interactionType,
                isBuyer = true, pageType = PageName2.ADVIEW.value,
                description = "Buyer Interaction - " + interactionType.value
            )
        }
    }

    override fun onSellerInfoRequested(listId: String, adSellerInfo: AdSellerInfo) {
        // The result arrives through onlineStatus and is handled by onAdRefreshed.
        adViewViewModel.getUserOnlineStatus(listId, adSellerInfo)
    }

    override fun onCategoryClick(categoryId: String, adType: String) {
        // Writes the category into the shared search query that ListingSearchActivity reads.
        SearchQuery.searchParams["category"] = categoryId
        val intent = Intent(this, ListingSearchActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        // This screen closes, so back from the listing does not return here.
        finish()
    }

    override fun onTouchPointBannerClick(banner: TouchPointBanner) {
        trackAdAction(AnalyticsEventLabel.SELL_YOUR_CAR_INSTANTLY)
    }

    override fun onDescriptionLinkClick(listId: String) {
        // The description's links dial the number they show, so the tap is logged as a call lead.
        adListIds.firstOrNull { it.listId == listId }?.adParams?.let { adParams ->
            val interactionType = AnalyticsEventLabel.CALL
            // The ad is found by list id rather than currentPosition. A link on a page whose
            // details were released records nothing.
            AdInteractionTracker().trackInteraction(
                applicationContext, JSONObject(adParams.wholeJSONString), adParams.listId, interactionType, true,
                pageType = PageName2.ADVIEW.value, description = "Make Lead - " + interactionType.value
            )
        }
    }

    override fun onManufacturedYearInfoClick() {
        // A plain title-and-message dialog, dismissed by its close button.
        val dialog: Dialog = AlertDialog.Builder(this, R.style.MudahDialogStyle)
            .setTitle(R.string.mfg_year_title)
            .setMessage(R.string.mfg_year_desc)
            .setNegativeButton(R.string.close) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
        dialog.show()
    }
}
