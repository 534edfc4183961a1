/*
 * Keeps the user's favourite ads in step between the local Room store (FavouritesDao, MetaDao) and
 * the remote FavouriteApi, and serves them to the screens as a paged list. Bulk adds and bulk
 * removes change the local db first, by inserting rows or flagging them with a sync status. Only
 * then do they call the server, and the server's answer is written back: love ids go onto synced
 * rows, and rows the server confirms deleted are removed. getFavouriteIds fills the in-memory
 * favourite id store from AdConfig out of both the server and the db, and saves the returned meta
 * total. Work runs on the RxJava io scheduler, and each subscription is added to the caller's
 * CompositeDisposable, so disposing it cancels pending calls.
 */
package com.melnotix.remote.repository

import android.text.TextUtils
import android.util.SparseBooleanArray
import androidx.core.text.isDigitsOnly
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import api.FavouriteApi
import app.config.AdConfig
import app.pagination.FavouritesBoundaryCallback
import app.resources.Logger
import com.melnotix.model.ResourceState
import com.melnotix.model.UserAccount
import com.melnotix.model.common.Ads
import com.melnotix.model.favourite.FavouriteActionResponse
import com.melnotix.model.favourite.FavouriteData
import com.melnotix.model.favourite.FavouriteItem
import com.melnotix.model.favourite.FavouriteModel
import com.melnotix.model.favourite.FavouriteValue
import com.melnotix.model.favourite.Favourites
import com.melnotix.model.favourite.Meta
import com.melnotix.model.favourite.MiniAttributes
import com.melnotix.model.favourite.MiniFavouriteItem
import com.melnotix.model.room.dao.FavouritesDao
import com.melnotix.model.room.dao.MetaDao
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds no state beyond its three collaborators; the current user id is read from UserAccount each
 * time a request is built, so every request follows whichever user is signed in at call time.
 */
class FavouriteRepository(
    private val favouriteApiService: FavouriteApi,
    private val favouritesDao: FavouritesDao,
    private val metaDao: MetaDao
) {

    /**
     * Builds the bulk add request from full ads: each ad becomes one "loves" item carrying its
     * list id as a string, the current member id, the ad id and the "android" tag, with the item
     * id and first attribute left null.
     */
    private fun buildMiniInsertRequest(list: ArrayList<Ads>): FavouriteData<List<FavouriteItem<MiniAttributes>>> {
        val favouriteList: MutableList<FavouriteItem<MiniAttributes>> = mutableListOf()
        val userId: String = UserAccount.userData.userMemberId
        list.forEach {
            val miniAttributes = MiniAttributes(
                null,
                it.listId.toString(),
                userId,
                it.adId,
                "android"
            )
            favouriteList.add(FavouriteItem(null, "loves", miniAttributes))
        }
        return FavouriteData(null, favouriteList)
    }

    /**
     * The map is an identity pass-through, so the server response comes back unchanged;
     * syncFavourites uses this for rows not yet synced.
     */
    private fun callInsertFavouriteIds(list: List<String>): Single<FavouriteData<List<FavouriteItem<Favourites>>>> {
        val favouriteRequest = buildMiniInsertIdsRequest(list)
        return favouriteApiService.addFavourites(favouriteRequest)
            .map {
                it
            }
    }

    /**
     * Same request shape as callInsertFavouriteIds but built from full ads; used by
     * callInsertMultiple after the ads are already stored locally.
     */
    private fun callInsertFavouriteAds(list: ArrayList<Ads>): Single<FavouriteData<List<FavouriteItem<Favourites>>>> {
        val favouriteRequest = buildMiniInsertRequest(list)
        return favouriteApiService.addFavourites(favouriteRequest)
            .map {
                it
            }
    }

    /**
     * Like buildMiniInsertRequest, but the inputs are list ids and the ad id is null, so
     * ["101","102"] yields two "loves" items for the current user.
     */
    private fun buildMiniInsertIdsRequest(list: List<String>): FavouriteData<List<FavouriteItem<MiniAttributes>>> {
        val favouriteList: MutableList<FavouriteItem<MiniAttributes>> = mutableListOf()
        val userId: String = UserAccount.userData.userMemberId
        list.forEach {
            val miniAttributes = MiniAttributes(
                null,
                it,
                userId,
                null,
                "android"
            )
            favouriteList.add(FavouriteItem(null, "loves", miniAttributes))
        }
        return FavouriteData(null, favouriteList)
    }

    /**
     * Removes a single favourite on the server, addressed by its user id and list id rather than
     * by love id.
     */
    private fun callDeleteFavourite(favourites: Favourites): Single<FavouriteData<FavouriteItem<Favourites>>> {
        return favouriteApiService.removeFavourite(favourites.userId, favourites.listId)
            .map { it }
    }

    /**
     * Each love id becomes a "loves" item; the response lists the items the server removed, and
     * deleteSyncedLocalFavourites deletes exactly those locally.
     */
    private fun callDeleteFavouriteList(list: List<String>): Single<FavouriteData<List<MiniFavouriteItem>>> {
        val favouriteList: ArrayList<MiniFavouriteItem> = ArrayList()
        list.forEach {
            favouriteList.add(MiniFavouriteItem(it, "loves"))
        }
        val favouriteRequest = FavouriteData(null, favouriteList)
        return favouriteApiService.removeFavourites(favouriteRequest)
            .map { it }
    }

    /**
     * Fetches the ids-only view of the current user's favourites together with meta, consumed by
     * getFavouriteIds.
     */
    private fun callGetFavouriteIds(): Single<FavouriteData<List<FavouriteItem<MiniAttributes>>>> {
        val userId: String = UserAccount.userData.userMemberId
        return favouriteApiService.getFavouriteIds(userId)
            .map { it }
    }

    /**
     * Calls removeSoldAds for the current user; the items it returns are the ones
     * deleteFavouriteSoldAds then drops from the id store and the db.
     */
    private fun callGetFavourites(): Single<FavouriteData<List<FavouriteItem<Favourites>>>> {
        val userId: String = UserAccount.userData.userMemberId
        return favouriteApiService.removeSoldAds(userId)
            .map { it }
    }

    /**
     * This will build the paged list configuration.
     */
    private fun buildPagingConfig(pageSize: Int): PagedList.Config = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPrefetchDistance(10)
        .setPageSize(pageSize)
        .setInitialLoadSizeHint(pageSize)
        .build()

    /**
     * The paged list reads only from the db through the DAO's data source. When the db runs out of
     * rows, FavouritesBoundaryCallback loads more from the server into favouritesDao and metaDao,
     * reporting progress through network, which starts at initial loading. The model's
     * listPageSize sets both page size and initial load hint, so with 20 the first load asks for
     * 20 rows and prefetching starts 10 rows from the end.
     */
    fun getFavouriteList(
        favouriteModel: FavouriteModel,
        compositeDisposable: CompositeDisposable,
        network: MutableLiveData<ResourceState>
    ): FavouriteValue<Favourites> {
        network.value = ResourceState.initialLoading()
        val dataSourceFactory = favouritesDao.getAllFavouriteList()
        val liveBoundaryBallback = FavouritesBoundaryCallback(
            favouritesDao, metaDao, favouriteModel, compositeDisposable, favouriteApiService, network
        )

        val pagedListLiveData = LivePagedListBuilder(
            dataSourceFactory, buildPagingConfig(favouriteModel.listPageSize)
        ).setInitialLoadKey(0)
            .setBoundaryCallback(liveBoundaryBallback)
            .build()
        // The count is a separate DAO query returned next to the paged list, not derived from it.
        return FavouriteValue(pagedListLiveData, getFavouriteCount())
    }

    /**
     * Ads are stored locally first, then sent to the server only if the insert returned at least
     * one row id. With an empty input, or an insert that returns no ids, nothing is sent and
     * onCompleteCallback is never called; a failed local insert is only logged, also without the
     * callback.
     */
    fun insertMultipleFavourites(
        adsList: ArrayList<Ads>,
        compositeDisposable: CompositeDisposable,
        onCompleteCallback: (Boolean) -> Unit
    ) {
        val subscription = buildInsertFavouriteList(adsList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.isNotEmpty()) callInsertMultiple(adsList, compositeDisposable, onCompleteCallback) },
                {
                    it.message?.let { msg -> Logger.d(msg) }
                })
        subscription.addTo(compositeDisposable)
    }

    // Sends the favourites not yet synced from the local db to the server
    fun syncFavouriteAds(
        compositeDisposable: CompositeDisposable,
        onCompleteCallback: (Boolean) -> Unit
    ) {
        // With no unsynced rows nothing is sent and onCompleteCallback is not called; a failed
        // read is only logged.
        val subscription = getUnSyncFavouriteListIds()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isNotEmpty()) {
                    syncFavourites(
                        it,
                        compositeDisposable, onCompleteCallback
                    )
                }
            },
                {
                    it.message?.let { msg -> Logger.d(msg) }
                })
        subscription.addTo(compositeDisposable)
    }

    private fun getUnSyncFavouriteListIds(): Single<List<String>> {
        return favouritesDao.getUnSyncFavouriteListIds().map { it }
    }

    /**
     * Maps list ids to the love ids stored on their rows, which the server needs for bulk
     * deletion.
     */
    private fun getLoveIds(list: ArrayList<String>): Single<List<String>> {
        return favouritesDao.getLoveIds(list).map {
            it
        }
    }

    private fun getFavouriteCount() = favouritesDao.getFavouriteCount()

    fun deleteMultipleFavourites(
        listIds: ArrayList<String>,
        compositeDisposable: CompositeDisposable,
        onCompleteCallback: (Boolean) -> Unit
    ) {
        // The server deletes by love id while local rows are flagged by list id, so the love ids
        // for these list ids are looked up first and both lists go to callDeleteMultiple. Both
        // run on the io thread: Room refuses the main thread.
        getLoveIds(listIds)
            .subscribeOn(Schedulers.io())
            .subscribe({
                    // The callback is reached only through callDeleteMultiple; if the lookup
                    // fails, no row is flagged and the callback never runs.
                    callDeleteMultiple(listIds, it, compositeDisposable, onCompleteCallback)
                },
                {

                })
            .addTo(compositeDisposable)
    }

    /**
     * Reports inProgress at once, then asks the server to delete. The local row is removed only
     * after the server succeeds. onCompleteCallback gets true on both success and error, so its
     * argument does not tell them apart; the outcome travels in favouriteActionResponse as success
     * with the response, or as error with the throwable.
     */
    fun deleteFavouriteAd(
        favourites: Favourites,
        favouriteActionResponse: MediatorLiveData<FavouriteActionResponse<FavouriteData<FavouriteItem<Favourites>>>>,
        compositeDisposable: CompositeDisposable,
        onCompleteCallback: (Boolean) -> Unit
    ) {
        favouriteActionResponse.value =
            FavouriteActionResponse(ResourceState.inProgress(), null)
        val subscription = callDeleteFavourite(favourites)
            .subscribeOn(Schedulers.io())
            // The row leaves the db on the io thread (Room refuses the main thread), so the list drops it.
            .doOnSuccess { data -> data.data.attributes?.let { favouritesDao.deleteFavouriteBasedOnListId(it.listId) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data: FavouriteData<FavouriteItem<Favourites>> ->
                onCompleteCallback(true)
                favouriteActionResponse.value =
                    FavouriteActionResponse(ResourceState.success(), data)
                // A list id such as "4521" is removed from the id store as key 4521; one with
                // non-digit characters is left in the store.
                val attributes = data.data.attributes
                attributes?.let {
                    // Also drop the ad from the favourite id store
                    if (attributes.listId.isDigitsOnly()) AdConfig.getJsonFavouriteStore().delete(
                        attributes.listId.toInt()
                    )
                }
            },
                {
                    onCompleteCallback(true)
                    favouriteActionResponse.value =
                        FavouriteActionResponse(ResourceState.error(it), null)
                }
            )
        subscription.addTo(compositeDisposable)
    }

    /**
     * On success, the love ids returned by the server are written onto the local rows before
     * onCompleteCallback runs. A failure is only logged, with no callback, and the rows keep their
     * unsynced state for a later run.
     */
    private fun syncFavourites(
        favouritesList: List<String>,
        compositeDisposable: CompositeDisposable,
        onCompleteCallback: (Boolean) -> Unit
    ) {
        // The result is handled on the io thread: Room refuses the main thread.
        val subscription = callInsertFavouriteIds(favouritesList)
            .subscribeOn(Schedulers.io())
            .subscribe({ data: FavouriteData<List<FavouriteItem<Favourites>>> ->
                saveSyncedFavourites(data)
                onCompleteCallback(true)
            },
                {
                    it.message?.let { msg -> Logger.d(msg) }
                })
        subscription.addTo(compositeDisposable)
    }

    /**
     * Unlike clearAll, this calls the DAO directly on the caller's thread.
     */
    fun removeUnSyncDeletedFavouriteAds() {
        favouritesDao.removeUnSyncDeletedFavouriteAds()
    }

    /**
     * The Favourites rows are built eagerly on the calling thread, but the insert itself is
     * deferred inside fromCallable. It therefore runs on the io scheduler that
     * insertMultipleFavourites subscribes on. The resulting list holds the inserted row ids that
     * the caller checks for emptiness.
     */
    private fun buildInsertFavouriteList(list: ArrayList<Ads>): Single<List<Long>> {
        val favouriteList: ArrayList<Favourites> = ArrayList()
        list.forEach {
            favouriteList.add(toFavourites(it))
        }
        return Single.fromCallable {
            favouritesDao.insertFavouriteList(favouriteList)
        }
    }

    /**
     * Copies the ad into a local row: the numeric list id becomes a string, only a non-null first
     * image is kept, and companyAd is true only for "1" in any case. Region and subregion ids are
     * parsed only when non-blank and all digits, so "12" sets 12, while "12a" or a blank value
     * leaves the field at its default.
     */
    private fun toFavourites(ads: Ads): Favourites {
        val favourites = Favourites()
        favourites.adId = ads.adId
        favourites.condition = ads.condition
        favourites.category = ads.categoryName
        favourites.adType = ads.adType
        favourites.listId = ads.listId.toString()
        favourites.adOwnerUserId = ads.userId
        favourites.adOwnerName = ads.name
        favourites.adTitle = ads.subject
        favourites.phone = ads.phone

        // First image of the ad
        if (ads.images.size > 0) {
            val firstImage = ads.images[0]
            if (firstImage != null) {
                favourites.adImage = firstImage
            }
        }
        // Company ad when the flag is "1"
        favourites.companyAd = "1".equals(ads.companyAd, ignoreCase = true)

        favourites.price = ads.price
        favourites.totalPhotos = ads.imageCount
        favourites.email = ads.email
        favourites.subregion = ads.subRegionName
        favourites.region = ads.region

        // Set Region ID
        if (!ads.regionId.isBlank()) {
            if (TextUtils.isDigitsOnly(ads.regionId)) {
                favourites.regionId = ads.regionId.toInt()
            }
        }

        // Set Subregion ID
        if (!ads.subRegionId.isBlank()) {
            if (TextUtils.isDigitsOnly(ads.subRegionId)) {
                favourites.subregionId = ads.subRegionId.toInt()
            }
        }
        favourites.adDate = ads.rawDate
        favourites.categoryId = ads.categoryId
        favourites.chatEnable = ads.isChatEnable
        return favourites
    }

    /**
     * There is no observeOn, so the callback and the love id writes both run on the io thread. The
     * callback fires before saveSyncedFavourites and also on error, always with true.
     */
    private fun callInsertMultiple(
        list: ArrayList<Ads>,
        compositeDisposable: CompositeDisposable,
        onCompleteCallback: (Boolean) -> Unit
    ) {
        val subscription = callInsertFavouriteAds(list)
            .subscribeOn(Schedulers.io())
            .subscribe({
                onCompleteCallback(true)
                saveSyncedFavourites(it)
            }, {
                onCompleteCallback(true)
                it.message?.let { msg -> Logger.d(msg) }
            })
        subscription.addTo(compositeDisposable)
    }

    /**
     * markFavouritesDeleted runs on the thread that delivered getLoveIds' result, the io thread,
     * so the rows are flagged "deleted" before the server call. After the server confirms, rows
     * are removed by love id; if the call fails, they stay flagged, and the callback still gets
     * true.
     */
    private fun callDeleteMultiple(
        list: ArrayList<String>,
        loveIds: List<String>,
        compositeDisposable: CompositeDisposable,
        onCompleteCallback: (Boolean) -> Unit
    ) {
        markFavouritesDeleted(list, "deleted")
        val subscription = callDeleteFavouriteList(loveIds)
            .subscribeOn(Schedulers.io())
            .subscribe({
                onCompleteCallback(true)
                deleteSyncedLocalFavourites(it)
            }, {
                onCompleteCallback(true)
                it.message?.let { msg -> Logger.d(msg) }
            })
        subscription.addTo(compositeDisposable)
    }

    /**
     * One DAO update per list id, each setting the given status string.
     */
    private fun markFavouritesDeleted(list: ArrayList<String>, syncStatusDeleted: String) {
        list.forEach {
            favouritesDao.markedFavouriteAdsDeleted(it, syncStatusDeleted)
        }
    }

    /**
     * Items without attributes are skipped. Each remaining love id is stored on the local row with
     * the same list id, and that stored love id is what later lets deletes be sent to the server.
     */
    private fun saveSyncedFavourites(data: FavouriteData<List<FavouriteItem<Favourites>>>) {
        data.data.forEach {
            val favourite = it.attributes
            favourite?.let {
                favouritesDao.updateFavouriteLoveId(
                    favourite.loveId,
                    favourite.listId
                )
            }
        }
    }

    /**
     * Only the ids the server returned are deleted locally, so a love id it did not confirm keeps
     * its flagged row.
     */
    private fun deleteSyncedLocalFavourites(data: FavouriteData<List<MiniFavouriteItem>>) {
        data.data.forEach {
            val loveId: String = it.id
            favouritesDao.deleteFavouriteBasedOnLoveId(loveId)
        }
    }

    // Total favourite ads from the stored meta of the current user, null without a user id
    fun getTotalAdsFromMeta(): LiveData<Int>? {
        // A blank user id returns null instead of querying, so callers must handle a missing
        // LiveData.
        val userId: String = UserAccount.userData.userMemberId
        if (!userId.isBlank()) {
            return metaDao.getTotalAdsFromMeta(userId)
        }
        return null
    }

    fun clearAll() {
        // Room refuses the main thread, which the screens call this from.
        Schedulers.io().scheduleDirect {
            favouritesDao.deleteAll()
            metaDao.deleteAll()
        }
    }

    /**
     * The subscription has no observeOn, so results arrive on the io thread; this is why every
     * update uses postValue. The sequence is: loading, then optionally inserting the server's
     * items as synced rows, then marking ids in the store, saving meta, and posting success with
     * the store itself. onCompleteCallback gets true on both success and error.
     */
    fun getFavouriteIds(
        compositeDisposable: CompositeDisposable,
        favouriteActionResponse: MediatorLiveData<FavouriteActionResponse<SparseBooleanArray>>,
        syncFavouriteAd: Boolean,
        onCompleteCallback: (Boolean) -> Unit
    ) {
        favouriteActionResponse.postValue(
            FavouriteActionResponse(ResourceState.loading(), null))
        // The result is handled on the io thread, where Room allows the reads and writes below.
        val subscription = callGetFavouriteIds()
            .subscribeOn(Schedulers.io())
            .subscribe({ data: FavouriteData<List<FavouriteItem<MiniAttributes>>> ->

                if (data.data.isNotEmpty()) {
                    if (syncFavouriteAd) {
                        // Only when syncFavouriteAd is set are the server's favourites written
                        // into the db; otherwise they only reach the in-memory store.
                        insertFavouriteListLocal(data.data)
                    }
                    // Each numeric list id is put into the store as true, so "4521" becomes key
                    // 4521; null or non-numeric ids are skipped.
                    data.data.forEach { item ->
                        item.attributes?.let { miniAttributes ->
                            miniAttributes.listId?.let { listId ->
                                if (listId.isDigitsOnly() && !listId.isBlank()) {
                                    AdConfig.getJsonFavouriteStore()
                                        .put(listId.toInt(), true)
                                }
                            }
                        }
                    }
                }
                    // The db's list ids are merged in even when the server returned none, so
                    // locally stored favourites, including ones not yet on the server, still show
                    // as favourites.
                    val existingListIds = favouritesDao.getAllListIds()
                    if (existingListIds.isNotEmpty()) {
                        existingListIds.forEach { existingListId ->
                            if (existingListId.isDigitsOnly() && !existingListId.isBlank()) {
                                AdConfig.getJsonFavouriteStore()
                                    .put(existingListId.toInt(), true)
                            }
                        }
                    }
                    // Meta is saved whenever present, even if the item list was empty.
                    data.meta?.let {
                        saveMeta(it)
                    }
                    favouriteActionResponse.postValue(FavouriteActionResponse(
                        ResourceState.success(), AdConfig.getJsonFavouriteStore()
                    ))

                onCompleteCallback(true)
            },
                {
                    onCompleteCallback(true)
                    favouriteActionResponse.postValue(
                        FavouriteActionResponse(ResourceState.error(it), null))
                }
            )
        subscription.addTo(compositeDisposable)
    }

    /**
     * With a user id present, getMetaData returning more than zero leads to updating the total for
     * that user. Otherwise the meta is inserted with the user id filled in. A blank user id saves
     * nothing.
     */
    private fun saveMeta(meta: Meta) {
        val userId: String = UserAccount.userData.userMemberId
        if (!userId.isBlank()) {
            if (metaDao.getMetaData() > 0) {
                metaDao.updateMeta(meta.total, UserAccount.userData.userMemberId)
            } else {
                meta.userId = UserAccount.userData.userMemberId
                metaDao.insertMeta(meta)
            }
        }
    }

    /**
     * Results arrive on the main thread, where the id store entries are removed at once. The db
     * delete is scheduled separately on the io scheduler, so onCompleteCallback can run before the
     * sold rows leave the db. Only numeric list ids are removed from the store, but every list id
     * is passed to the db delete.
     */
    fun deleteFavouriteSoldAds(
        compositeDisposable: CompositeDisposable,
        onCompleteCallback: (Boolean) -> Unit
    ) {
        val subscription = callGetFavourites()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data: FavouriteData<List<FavouriteItem<Favourites>>> ->

                if (data.data.isNotEmpty()) {
                    val listIds = ArrayList<String>()
                    data.data.forEach { item ->
                        item.attributes?.let {
                            listIds.add(it.listId)
                            if (it.listId.isDigitsOnly()) {
                                AdConfig.getJsonFavouriteStore().delete(it.listId.toInt())
                            }
                        }
                    }
                    Schedulers.io().scheduleDirect {
                        favouritesDao.deleteFavouriteSoldAd(listIds)
                    }
                }
                onCompleteCallback(true)
            },
                {
                    onCompleteCallback(true)
                    it.message?.let { msg -> Logger.d(msg) }
                }
            )
        subscription.addTo(compositeDisposable)
    }

    /**
     * Only items with both a love id and a list id become rows; they are marked synced, and every
     * other field keeps its default. The insert is called even when no row qualifies.
     */
    private fun insertFavouriteListLocal(list: List<FavouriteItem<MiniAttributes>>) {
        val favouritesList: ArrayList<Favourites> = ArrayList()
        list.forEach {
            it.attributes?.let { attributes ->
                val loveId = attributes.loveId
                val listId = attributes.listId

                if (loveId != null && listId != null) {
                    val favourites = Favourites()
                    favourites.loveId = loveId
                    favourites.listId = listId
                    favourites.isSynced = true
                    favouritesList.add(favourites)
                }
            }
        }
        favouritesDao.insertFavouriteList(favouritesList)
    }
}
