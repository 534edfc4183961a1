/*
 * Backs a user profile screen: it fetches profile data, online status, ad counts and paged ads
 * through ProfileRepository, sends messages to the profile owner, and logs analytics events. Each
 * Rx request runs on the io scheduler and delivers on the main thread. Each one is added to one
 * CompositeDisposable, which onCleared clears. Results reach the UI through the profileActionState
 * and onlineStatus LiveData. Region and subarea names come from location attributes loaded once at
 * construction, so lookups made before that load completes find nothing.
 */
package com.melnotix.my.dash.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.melnotix.model.location.LocationAttributes
import com.melnotix.model.location.SubareaValues
import com.melnotix.model.profile.ProfileTabApiRequest
import com.melnotix.model.profile.ProfileUserData
import com.melnotix.model.profile.SendMessageRequest
import com.melnotix.model.profile.state.ProfileActionState
import com.melnotix.my.R
import com.melnotix.remote.repository.LocationRepository
import com.melnotix.remote.repository.ProfileRepository
import analytics.AnalyticsTracker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.UnknownHostException
import lookup.CategoryLookup
import listing.AdListingType
import app.analytics.AdInteractionTracker
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.PageName2
import app.tracking.ScreenName
import session.UserSession

class ProfileViewModel(
    private val publicProfileRepository: ProfileRepository,
    private val locationRepository: LocationRepository,
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Holds every Rx subscription made here so onCleared can cancel them together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Single stream of profile, message and count outcomes; a later post replaces an earlier one,
     * so observers see only the latest state.
     */
    val profileActionState = MutableLiveData<ProfileActionState>()
    val onlineStatus = MutableLiveData<Boolean>()
    /**
     * Null until the request started in init succeeds, and it stays null if that request fails,
     * since its error handler does nothing.
     */
    private var locationAttributes: LocationAttributes? = null
    val applicationContext: Application = getApplication()
    /**
     * The last profile received, stored before any state is posted, including the first response
     * of a two-step fetch.
     */
    var profileUserData: ProfileUserData? = null

    init {
        loadLocationAttributes()
    }

    /**
     * When called with an empty cUrlPath and the profile carries a storeParamsUrlPath, this
     * fetches again with that path and posts only the second result. For example,
     * getProfileData("7", "") that returns storeParamsUrlPath "s/x" leads to getProfileData("7",
     * "s/x"), whose response is posted directly because its path is not empty. A response without
     * profileUserData posts nothing.
     */
    fun getProfileData(userId : String,cUrlPath: String) {
        publicProfileRepository.getProfile(userId,cUrlPath).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                response.profileUserData?.let {
                    profileUserData = it
                    if (cUrlPath.isEmpty()){
                        if (it.storeParamsUrlPath.isNullOrEmpty()){
                            profileActionState.postValue(ProfileActionState.OnSuccessProfileUserData(it))
                        }else{
                            it.storeParamsUrlPath?.let { urlPath -> getProfileData(userId, urlPath) }
                        }
                    } else{
                        profileActionState.postValue(ProfileActionState.OnSuccessProfileUserData(it))
                    }
                }

            }, {
                // A failure in either step posts the same error state.
                profileActionState.postValue(ProfileActionState.OnErrorProfileUserData)
            })
            .addTo(disposable)
    }

    /**
     * Linear scan of the region values; returns an empty string when no id matches or the location
     * attributes have not loaded yet.
     */
    fun getRegionNameById(regionId: Int): String {
        locationAttributes?.region?.values?.forEach {
            if (it.id == regionId) {
                return it.name
            }
        }
        return ""
    }

    /**
     * Turns comma-separated region and subarea id lists into subarea names. It first collects the
     * subarea groups whose parentId is one of the regions, then looks for each subarea id in every
     * group. Example: region "3,5" and subArea "12" gather the groups with parent 3 or 5, then
     * return the name of entry 12 from each group that has it, in subArea id order.
     */
    fun getSubareaNames(region: String, subArea: String): List<String> {
        val subAreaData = mutableListOf<String>()
        val ids = region.split(",").toList()
        // An empty subArea splits to one empty entry, which is dropped so that no
        // subarea ids remain.
        val subAreaIds = subArea.split(",").filter { it.isNotEmpty() }
        val subAreas = mutableListOf<SubareaValues>()
        ids.forEach {
            // Each region entry must be an integer string, otherwise toInt throws.
            val regionId = it.toInt()
            locationAttributes?.subarea?.values?.forEach { item ->
                if (item.parentId == regionId) {
                    subAreas.add(item)
                }
            }
        }
        subAreaIds.forEach {
            val subAreaId = it.toInt()
            subAreas.forEach { item ->
                // only the first matching subarea of each entry is taken
                for (subAreaItem in item.values) {
                    val newSubAreaId = subAreaItem.id
                    if ( newSubAreaId!= null && newSubAreaId == subAreaId) {
                        subAreaData.add(subAreaItem.name)
                        break
                    }
                }
            }
        }
        return subAreaData
    }

    /**
     * Posts the user's online flag; failures are ignored, so onlineStatus keeps its last value.
     */
    fun getUserOnline(userId: String) {
        publicProfileRepository.isUserOnline(userId).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                response?.let {
                    onlineStatus.postValue(it)
                }

            }, {})
            .addTo(disposable)
    }

    /**
     * Logs a click event and then a page view. The label joins ad id, title and profile type: adId
     * "42" and title "Bike" give "42 | Bike | " followed by the event label's value.
     */
    fun trackProfileClick(isProSeller: Boolean, adId: String, adTitle: String) {
        val pageName = if (isProSeller) PageName2.PRO_SELLER_PROFILE else PageName2.PRIVATE_PROFILE
        val screenName = if (isProSeller) ScreenName.PRO_PROFILE else ScreenName.OWNER_PROFILE
        val eventLabel = if (isProSeller) EventLabel.PRO_PROFILE else EventLabel.OWNER_PROFILE
        val label = "$adId | $adTitle | ${eventLabel.value}"
        AnalyticsTracker.trackGtmEvent(
            applicationContext,
            pageName,
            screenName,
            EventAction.CLICK,
            label
        )
        trackProfileVisit(isProSeller)
    }

    /**
     * Chooses page, screen and label the same way as trackProfileClick, but logs an impression
     * labelled with the profile type alone, followed by a page view.
     */
    fun trackProfileImpression(isProSeller: Boolean) {
        val pageName = if (isProSeller) PageName2.PRO_SELLER_PROFILE else PageName2.PRIVATE_PROFILE
        val screenName = if (isProSeller) ScreenName.PRO_PROFILE else ScreenName.OWNER_PROFILE
        val eventLabel = if (isProSeller) EventLabel.PRO_PROFILE else EventLabel.OWNER_PROFILE
        AnalyticsTracker.trackGtmEvent(
            applicationContext,
            pageName,
            screenName,
            EventAction.IMPRESSION,
            eventLabel.value
        )
        trackProfileVisit(isProSeller)
    }

    /**
     * Shared by the click and impression trackers so that each one also records the page.
     */
    private fun trackProfileVisit(isProSeller: Boolean) {
        val gtmLabel = if (isProSeller) PageName2.PRO_SELLER_PROFILE else PageName2.PRIVATE_PROFILE
        AnalyticsTracker.trackPage(applicationContext, gtmLabel)
    }

    fun trackSellYourItemClick() {
        AnalyticsTracker.trackGtmEvent(
            applicationContext,
            PageName2.PRIVATE_PROFILE,
            ScreenName.OWNER_PROFILE,
            EventAction.CLICK,
            EventLabel.SELL_YOUR_ITEM.value
        )
    }

    fun trackProSellerClick(label: String) {
        AnalyticsTracker.trackGtmEvent(
            applicationContext,
            PageName2.PRO_SELLER_PROFILE,
            ScreenName.PRO_PROFILE,
            EventAction.CLICK,
            label
        )
    }

    fun trackProSellerShare(label: String) {
        AnalyticsTracker.trackGtmEvent(
            applicationContext,
            PageName2.PRO_SELLER_PROFILE,
            ScreenName.PRO_PROFILE,
            EventAction.SHARE,
            label
        )
    }

    /**
     * Posts Loading first, then one outcome. A blank status with a sendMessageError posts that
     * error with an empty message. A status equal to TRANS_OK, ignoring case, posts success and
     * logs a pro-seller click. Any other status, including an empty one with no sendMessageError,
     * posts the generic send-message error string.
     */
    fun sendMessage(sendMessageRequest: SendMessageRequest) {
        profileActionState.postValue(ProfileActionState.OnLoading)
        publicProfileRepository.sendMessage(sendMessageRequest).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({ response ->
                if (response.status.isNullOrEmpty()) {
                    response.sendMessageError?.let {
                        profileActionState.postValue(
                            ProfileActionState.OnErrorSendMessage(
                                "",
                                it
                            )
                        )
                        // Ends this callback so the status check below does not post a second
                        // state.
                        return@subscribe
                    }
                }
                response.status?.let {
                    if (it.isNotEmpty() && it.equals("TRANS_OK", ignoreCase = true)) {
                        profileActionState.postValue(ProfileActionState.OnSuccessSendMessage)
                        trackProSellerClick(EventLabel.SEND_MESSAGE_SUCCESS.value)
                    } else {
                        profileActionState.postValue(
                            ProfileActionState.OnErrorSendMessage(
                                applicationContext.getString(
                                    R.string.profile_error_send_message
                                )
                            )
                        )
                    }
                }
            }, {
                // An unresolved host is reported as a connection problem; every other failure gets
                // the general error text.
                val errorMessage = if (it is UnknownHostException) {
                    applicationContext.getString(R.string.no_connection_error_message)
                } else {
                    applicationContext.getString(R.string.general_error)
                }
                profileActionState.postValue(
                    ProfileActionState.OnErrorSendMessage(
                        errorMessage
                    )
                )
            }).addTo(disposable)
    }

    fun trackSellYourItemNow() {
        // Falls back to the NONE label value when the session has no user id.
        AdInteractionTracker.logDashboardEvent(
            "sell_your_item_now",
            "private_profile",
            UserSession(applicationContext).getUserId() ?: app.analytics.EventLabel.NONE.value
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every subscription but lets the container accept new ones.
        disposable.clear()
    }

    /**
     * Called from init; its result fills locationAttributes for the region and subarea lookups.
     */
    fun loadLocationAttributes() {
        locationRepository.getLocation()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(
                {
                    locationAttributes = it
                }, {}
            )?.addTo(disposable)
    }

    /**
     * Caching in viewModelScope lets the paged flow be collected again, such as after a
     * configuration change, while the scope lives.
     */
    fun getProfileTabData(profileTabApiRequest: ProfileTabApiRequest) =
        publicProfileRepository.getProfileAds(profileTabApiRequest).cachedIn(viewModelScope)

    // Posts the collected counts once every expected listing type has reported.
    fun getProfileAdsCount(
        isProSeller: Boolean,
        userId: String,
        storeId: String,
        userAdType: Int?
    ) {
        // Keyed by listing type, so a repeated emission for one type overwrites its entry rather
        // than counting twice.
        val results = hashMapOf<AdListingType, Pair<AdListingType, Int?>>()
        // A null user ad type is checked as 0.
        val isFreeAdUser = CategoryLookup.isCode1020Group(userAdType ?: 0)
        // Number of distinct listing types expected: 3 for a pro seller whose ad type is in the
        // free group, 1 for other pro sellers, 2 for private users.
        val eligibleCalls = if (isProSeller) {
            if (isFreeAdUser) 3 else 1 // a free seller gets two more calls for free listings
        } else 2
        publicProfileRepository.getAdCounts(
            isProSeller,
            userId,
            storeId,
            isFreeAdUser
        )?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())?.let { result ->
                result.subscribe({
                    results[it.first] = it
                    // Posts whenever the map holds exactly the expected number of types, so a
                    // repeated type after that posts again while an extra new type does not.
                    if (results.size == eligibleCalls) {
                        profileActionState.postValue(
                            ProfileActionState.OnSuccessProfileCountData(
                                results
                            )
                        )
                    }
                }, {
                    // One failing count request posts the error, and the failure ends the stream,
                    // so no count state follows.
                    profileActionState.postValue(ProfileActionState.OnErrorProfileCountData)
                }).addTo(disposable)
            }
    }
}
