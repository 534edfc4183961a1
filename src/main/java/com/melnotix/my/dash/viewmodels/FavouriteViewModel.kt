/*
 * Backs the favourite ads screen: paging, counts, id lookups, deletions and syncing all go through
 * FavouriteRepository, which receives this ViewModel's CompositeDisposable and LiveData holders to
 * fill. Paging is driven by a trigger: requestFavourites posts a FavouriteModel, the map turns it
 * into a FavouriteValue from the repository, and the paged list and the total count are each
 * switched onto that value's own LiveData. Both tracking methods tag events with the
 * my-favourite-ads page and the session user id. onCleared disposes the shared disposables, which
 * ends repository work started through them.
 */
package com.melnotix.my.dash.viewmodels

import android.app.Application
import android.util.SparseBooleanArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.analytics.AdInteractionTracker
import app.analytics.EventLabel
import app.analytics.PageName2
import analytics.AnalyticsTracker
import com.melnotix.model.ResourceState
import com.melnotix.model.UserAccount
import com.melnotix.model.common.Ads
import com.melnotix.model.favourite.FavouriteActionResponse
import com.melnotix.model.favourite.FavouriteData
import com.melnotix.model.favourite.FavouriteItem
import com.melnotix.model.favourite.FavouriteModel
import com.melnotix.model.favourite.FavouriteValue
import com.melnotix.model.favourite.Favourites
import com.melnotix.remote.repository.FavouriteRepository
import androidx.paging.PagedList
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import session.UserSession
import ads.AdDetails

class FavouriteViewModel(
    private val favouriteRepository: FavouriteRepository,
    application: Application,
) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()
    private val favouriteModelTrigger = MutableLiveData<FavouriteModel>()
    private val favouriteDataResult = MediatorLiveData<FavouriteActionResponse<FavouriteData<FavouriteItem<Favourites>>>>()
    private val favouriteIdsResult = MediatorLiveData<FavouriteActionResponse<SparseBooleanArray>>()
    private val resourceState = MutableLiveData<ResourceState>()

    /**
     * Read from the session once, on first use, and kept for the ViewModel's life; a missing id
     * becomes EventLabel.NONE's value so analytics always get a string.
     */
    private val userId: Lazy<String> = lazy {
        UserSession(application).getUserId() ?: EventLabel.NONE.value
    }

    private fun getUserId(): String = userId.value

    fun trackAdInteraction(interactionType: String, acAd: AdDetails, description: String) {
        AnalyticsTracker.builder.sendLeadEvent(
            getApplication<Application>().applicationContext,
            interactionType, acAd, getUserId(),
            PageName2.MY_FAVOURITE_ADS.value,
            description,
        )
    }

    fun trackInteraction(interactionType: String, map: Map<String, String>? = null) {
        AdInteractionTracker.logEvent(
            PageName2.MY_FAVOURITE_ADS.value, interactionType, PageName2.MY_FAVOURITE_ADS.value, getUserId(), map,
        )
    }

    /**
     * Runs one repository call for each new trigger value while the derived data is observed, and
     * the resulting FavouriteValue feeds both LiveData below.
     */
    private val favouritePagedValue: LiveData<FavouriteValue<Favourites>> = favouriteModelTrigger.map { favouriteModel ->
        favouriteRepository.getFavouriteList(favouriteModel, disposables, resourceState)
    }

    /**
     * switchMap drops the previous page source when a new FavouriteValue arrives, so observers
     * only see the list of the latest request.
     */
    private val pagedFavourites: LiveData<PagedList<Favourites>> = favouritePagedValue.switchMap { favouriteValue ->
        favouriteValue.pagedList
    }

    private val totalFavouriteCount: LiveData<Int> = favouritePagedValue.switchMap { favouriteValue ->
        favouriteValue.totalFavouriteCount
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Clears all stored favourites through the repository on the io scheduler; failures are only
     * printed and nothing is reported back to the caller.
     */
    fun loadFavourites() {
        // Room refuses queries on the main thread, where logout calls this.
        Completable.fromAction { favouriteRepository.clearAll() }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
    }

    fun removeFavourite(favourites: Favourites) {
        // Favourites without a user id are ignored, so no delete request is sent for them.
        if (favourites.userId.isNullOrEmpty().not()) {
            favouriteRepository.deleteFavouriteAd(
                favourites, favouriteDataResult, disposables, onCompleteCallback = {}
            )
        }
    }

    fun deleteAllFavourites() {
        favouriteRepository.deleteFavouriteSoldAds(disposables) {}
    }

    fun removeFavourites(listIds: ArrayList<String>) {
        favouriteRepository.deleteMultipleFavourites(listIds, disposables) {}
    }

    fun getFavouriteIdsResult() = favouriteIdsResult

    fun getFavouriteDataResult() = favouriteDataResult

    fun requestFavourites(page: Int) {
        val params = mutableMapOf<String, Any>()
        // Returns without posting when the member id is empty, so the repository never receives a
        // blank userId.
        if (UserAccount.userData.userMemberId.isNotEmpty().not()) return
        params["userId"] = UserAccount.userData.userMemberId
        // postValue allows calls from any thread; several posts made before the main thread runs
        // keep only the last page.
        favouriteModelTrigger.postValue(FavouriteModel(page, params))
    }

    fun getPagedFavourites(): LiveData<PagedList<Favourites>> = pagedFavourites

    fun fetchFavouriteIds(useCache: Boolean = true) {
        // Requires both a logged-in user and a non-empty member id; useCache is passed straight to
        // the repository.
        if (!UserAccount.userData.isUserLogin() || UserAccount.userData.userMemberId.isEmpty()) return
        favouriteRepository.getFavouriteIds(
            disposables, favouriteIdsResult, useCache, onCompleteCallback = {}
        )
    }

    fun getResourceState() = resourceState

    fun getTotalFavouriteCount() = totalFavouriteCount

    /**
     * Read directly from the repository, unlike getTotalFavouriteCount, which follows the latest
     * paged request.
     */
    fun getFavouriteBadgeCount() = favouriteRepository.getTotalAdsFromMeta()

    fun syncFavouriteAds(adsList: ArrayList<Ads>) {
        favouriteRepository.insertMultipleFavourites(adsList, disposables) {}
    }

    fun resetFavourites() {
        favouriteRepository.removeUnSyncDeletedFavouriteAds()
    }

    fun syncFavourites() {
        favouriteRepository.syncFavouriteAds(disposables) {}
    }
}
