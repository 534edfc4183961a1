/*
 * Backs an ad detail page: it records ad views, batches listing ids into view-count requests,
 * loads nearby properties and recommended ads, fetches delete reasons, deletes ads and prepares ad
 * editing. Remote calls are Rx streams subscribed on the io scheduler, observed on the main thread
 * and added to the shared disposables, so clearAll or onCleared cancels them. Delete and edit
 * outcomes reach the screen as DeleteAdEvent values through liveData, while online status goes to
 * onlineStatus. queueListId and flushListIds share pendingListIds: queueing adds ids, the fifth
 * one triggers a flush, and a flush joins, sends and then empties the list.
 */
package com.melnotix.my.dash.viewmodels

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.BaseViewModel
import com.google.gson.Gson
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.adview.AdListId
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.AdSellerInfo
import com.melnotix.model.adview.recommendedAds.RecommendedAds
import com.melnotix.model.dashboard.DeleteRequest
import com.melnotix.model.nearbyproperty.ListingNearbyProperty
import com.melnotix.remote.interceptors.exception.RemoteException
import com.melnotix.remote.repository.AdViewRepository
import com.melnotix.remote.repository.DashboardRepository
import com.melnotix.remote.repository.InsertAdRepository
import com.melnotix.remote.repository.PropertySearchRepository
import app.config.AppConfig
import errors.ErrorType
import app.ads.state.DeleteAdEvent
import app.resources.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import util.RemoteUtil
import org.json.JSONException
import com.google.gson.JsonParseException

/**
 * The delete, delete-option and edit flows share one shape: check connectivity, post Cancelled,
 * start the request, then post a result event or an OnCloseDialog when the token is invalid.
 */
class AdViewModel(
        private val adViewRepository: AdViewRepository,
        private val insertAdRepository: InsertAdRepository,
        private val dashboardRepository: DashboardRepository,
        private val propertySearchRepository: PropertySearchRepository,
        private val remoteUtil: RemoteUtil,
        application: Application)
    : BaseViewModel<DeleteAdEvent>(application) {

    /**
     * Wrapped in lazy so the MutableLiveData is built on first access of liveData, and that same
     * instance is returned on every later access.
     */
    private val state = lazy { MutableLiveData<DeleteAdEvent>() }
    val messageLiveData = MutableLiveData<String>()
    var pendingAdParams: LiveData<AdParams>? = null
    var adParams: LiveData<AdParams>? = null
    val onlineStatus = MutableLiveData<String>()
    // Category of the ad last loaded on the ad page.
    val categoryId = MutableLiveData<String>()

    /**
     * With a value of 5, queueListId sends a request when the fifth id arrives, so a request it
     * triggers carries at most 5 ids.
     */
    private val maxBatchSize = 5
    /**
     * Ids waiting to be reported; only flushListIds empties this list, right after it hands the
     * ids to the repository.
     */
    private val pendingListIds = ArrayList<String>()

    override val liveData: MutableLiveData<DeleteAdEvent> get() = state.value

    /**
     * The repository receives disposables so it can register its own subscription for this call.
     */
    fun recordAdView(adListId: AdListId) {
        adViewRepository.callAdViewRemote(disposables, adListId)
    }

    /**
     * Success stores the ad id in the saved myAdsListId list. A failure posts OnDeleteError, and
     * being offline posts OnEditError with the no-internet message.
     */
    fun deleteAd(request: DeleteRequest) {
        if (remoteUtil.isNetworkAvailable()) {
            postResult(DeleteAdEvent.Cancelled)
            dashboardRepository.deleteAd(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                    .subscribe({
                        // The saved list is copied into a mutable list so the id can be appended
                        // before the whole list is written back below.
                        val myAdsListId = SharedPreferencesUtils.myAdsListId.toMutableList()
                        // The deleted id is added only if absent, so repeated deletes leave no
                        // duplicates.
                        if (myAdsListId != null && !myAdsListId.contains(request.data.id.toString())) {
                            myAdsListId.add(request.data.id.toString())
                        }

                        SharedPreferencesUtils.myAdsListId = myAdsListId

                        postResult(DeleteAdEvent.OnDeleteDismiss)
                    }, {
                        // A null error posts nothing, so no event follows the Cancelled posted
                        // earlier.
                        it?.let { error ->
                            if (isInvalidTokenError(error))
                                postResult(DeleteAdEvent.OnCloseDialog)
                            else
                                postResult(DeleteAdEvent.OnDeleteError(error))
                        }
                    })
                .addTo(disposables)
        } else {
            postResult(DeleteAdEvent.OnEditError(RemoteException(ErrorType.NO_INTERNET.msg)))
        }
    }


    /**
     * Also disposes the shared disposables, which cancels the subscriptions this view model
     * started.
     */
    fun clearAll() {
        adViewRepository.clearAll()
        disposables.dispose()
    }

    // Queued ids are sent together once the batch size is reached.
    fun queueListId(listId: String) {
        // Blank ids such as "" or "   " are dropped and never counted toward the batch.
        if (!listId.isBlank()) {
            pendingListIds.add(listId)
            if (pendingListIds.size >= maxBatchSize) {
                flushListIds()
            }
        }
    }

    /**
     * When the option request fails for a reason other than an invalid token, an empty option list
     * is still posted with adId, so the screen always gets an options event.
     */
    fun getDeleteAdOptionList(adId: String) {
        if (remoteUtil.isNetworkAvailable()) {
            postResult(DeleteAdEvent.Cancelled)
            dashboardRepository.fetchDeleteOptions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        postResult(DeleteAdEvent.DeleteAdOptionList(it.data.attributes, adId))
                    }, {
                        it?.let { error ->
                            if (isInvalidTokenError(error))
                                postResult(DeleteAdEvent.OnCloseDialog)
                            else
                                postResult(DeleteAdEvent.DeleteAdOptionList(arrayListOf(), adId))
                        }
                    })
                    .addTo(disposables)
        } else {
            postResult(DeleteAdEvent.OnEditError(RemoteException(ErrorType.NO_INTERNET.msg)))
        }
    }

    /**
     * Returns the repository's LiveData for this listId directly; nothing here caches or
     * subscribes to it.
     */
    fun getAdParamsByListId(listId: String): LiveData<AdParams> {
        return adViewRepository.observeAdParams(listId)
    }

    /**
     * The fetched edit data is not read here; on success only adId is posted in OnEditSuccess.
     */
    fun getEditAdData(adId: String) {
        if (remoteUtil.isNetworkAvailable()) {
            postResult(DeleteAdEvent.Cancelled)
            insertAdRepository.fetchSolraNorViewById(adId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        postResult(DeleteAdEvent.OnEditSuccess(adId))
                    }, {
                        it?.let { error ->
                            if (isInvalidTokenError(error))
                                postResult(DeleteAdEvent.OnCloseDialog)
                            else
                                postResult(DeleteAdEvent.OnEditError(error))
                        }
                    })
                    .addTo(disposables)
        } else {
            postResult(DeleteAdEvent.OnEditError(RemoteException(ErrorType.NO_INTERNET.msg)))
        }
    }

    /**
     * Errors are swallowed, so onlineStatus keeps its last value when the request fails.
     */
    fun getUserOnlineStatus(listId: String, adSellerInfo: AdSellerInfo) {
        adViewRepository.getUserOnlineStatus(disposables, listId, adSellerInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onlineStatus.postValue(it)
            }, { })
            .addTo(disposables)
    }

    /**
     * Queued ids are joined with commas, so ["a", "b", "c"] goes out as list_id "a,b,c".
     */
    fun flushListIds() {
        if (pendingListIds.isEmpty()) return

        val listId = TextUtils.join(",", pendingListIds)
        val requestMap = HashMap<String, Any?>().apply {
            this["app_id"] = AppConfig.clientName
            // Falls back to the literal "hash" when no stored hash can be read.
            val hash: Any? = try {
                // The stored hash is parsed as generic JSON with Gson, so a JSON object becomes a
                // map and a JSON string stays a string.
                val storedHash = SharedPreferencesUtils.getStringFromAppPrefs(remoteUtil.getContext(), "hash")
                if (!storedHash.isNullOrEmpty()) Gson().fromJson(storedHash, Any::class.java) else null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
            this["hash"] = hash ?: "hash"
            this["list_id"] = listId
            this["endpoint"] = "adview"
            this["user_endpoint"] = true
        }

        // The queue is emptied right after the hand-off whatever the request's outcome, so ids are
        // never sent twice from this list.
        adViewRepository.sendViewCount(requestMap, disposables)
        pendingListIds.clear()
    }

    /**
     * Recommended ads are requested only after the nearby callback has run when the ad is
     * eligible, or straight away otherwise. loadRecommended set to false skips them in both cases.
     */
    fun loadAdDetails(
            listId: String,
            params: AdParams?,
            callbackNearbyBuilding: (List<ListingNearbyProperty>) -> Unit,
            callbackRecommendedAds: (ArrayList<RecommendedAds>?) -> Unit,
            loadRecommended: Boolean = true
    ) {
        // A null params skips the nearby lookup entirely.
        if (params != null && isNearbyEligible(params)) {
            loadNearbyProperties(params) { properties ->
                callbackNearbyBuilding(properties)
                if (loadRecommended) {
                    loadRecommendedAds(listId, callbackRecommendedAds)
                }
            }
        } else {
            if (loadRecommended) {
                loadRecommendedAds(listId, callbackRecommendedAds)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Failures are reported as an empty list, so loadAdDetails still goes on to request
     * recommended ads.
     */
    private fun loadNearbyProperties(
            params: AdParams,
            callback: (List<ListingNearbyProperty>) -> Unit
    ) {
        val requestParams = HashMap<String, Any>().apply {
            // This limit matches the count of 4 passed to getNearbyBuilding below.
            put("limit", 4)
            put("type", params.adContent.adType)
            put("region", params.adSellerInfo.regionId)
            put("subarea", params.adSellerInfo.subRegionId)
        }

        propertySearchRepository.getNearbyBuilding(
                requestParams,
                params.adSellerInfo.buildingName,
                4,
                true
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Missing attributes are passed on as an empty list rather than null.
                    callback(it.attributes ?: ArrayList())
                    Logger.d(it.attributes.toString())
                }, {
                    callback(ArrayList())
                    Logger.e(it)
                })
                .addTo(disposables)
    }

    /**
     * The callback receives null both when the request fails and when the response has no data.
     */
    private fun loadRecommendedAds(
            listId: String,
            callback: (ArrayList<RecommendedAds>?) -> Unit
    ) {
        adViewRepository.getRecommendedAds(listId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    callback(it.data ?: null)
                }, {
                    callback(null)
                })
                .addTo(disposables)
    }

    /**
     * Both checks must hold: a categoryId of "2020" with adType "s" gives true, while the same
     * category with any other adType gives false.
     */
    private fun isNearbyEligible(params: AdParams): Boolean {
        return params.adSellerInfo.categoryId == "2020" &&
                (params.adContent.adType == "s" || params.adContent.adType == "u")
    }
}
