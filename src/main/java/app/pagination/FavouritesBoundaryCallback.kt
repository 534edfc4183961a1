/*
 * Loads favourites page by page from the API into the local database whenever the paged list is
 * empty or has been scrolled to its last item. Both boundary callbacks lead into loadNextPage,
 * which derives the offset from page and pageSize and subscribes on the io scheduler. On success
 * it stores the meta, maps and inserts the items, posts success and advances page. Progress and
 * failures go out through the shared network LiveData, and isLoading allows one request at a time
 * until doFinally clears it.
 */
package app.pagination

import androidx.lifecycle.MutableLiveData
import api.FavouriteApi
import com.melnotix.model.ResourceState
import com.melnotix.model.UserAccount
import com.melnotix.model.favourite.FavouriteData
import com.melnotix.model.favourite.FavouriteItem
import com.melnotix.model.favourite.FavouriteModel
import com.melnotix.model.favourite.Favourites
import com.melnotix.model.favourite.Meta
import com.melnotix.model.room.dao.FavouritesDao
import com.melnotix.model.room.dao.MetaDao
import androidx.paging.PagedList
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FavouritesBoundaryCallback(
    private val favouritesDao: FavouritesDao,
    private val metaDao: MetaDao,
    private val favouriteModel: FavouriteModel,
    private val compositeDisposable: CompositeDisposable,
    private val favouriteApiService: FavouriteApi,
    private val network: MutableLiveData<ResourceState>
) : PagedList.BoundaryCallback<Favourites>() {

    private val pageSize = 10
    private var page: Int = 0
    private var offset = 0
    private var isLoading = false

    /**
     * The lock covers only building and subscribing the request. page advances later in the
     * success handler, so calls made while a request is in flight are skipped.
     */
    @Synchronized
    private  fun loadNextPage() {
        if (isLoading) return
        isLoading = true
        updateState(ResourceState.loading())

        // The offset is recomputed from the page counter each time, e.g. page 2 with pageSize 10
        // asks for items starting at offset 20.
        offset = page * pageSize

        val params = mutableMapOf<String, Any>()

        // A missing userId entry becomes the text "null" through toString.
        val userId = favouriteModel.favouriteParams["userId"].toString()

        params["offset"] = offset
        params["limit"] = pageSize

        val favouriteApiObservable = favouriteApiService.getFavourites(userId, params)

        // apply the request scheduler, then subscribe with success and error handlers
        // The result is stored on the io thread: Room refuses the main thread.
        val subscription = favouriteApiObservable.subscribeOn(Schedulers.io())
            .doFinally { synchronized(this) { isLoading = false } }
            .subscribe({ favouriteData ->

                favouriteData.meta?.let { saveMeta(it) }
                val favourites = mapFavourites(favouriteData)

                favouritesDao.insert(favourites)
                updateState(ResourceState.success())

                // page moves only on success, so after an error the next boundary call asks for
                // the same offset again.
                page++
            }, { t ->
                updateState(ResourceState.error(t))
            })
        compositeDisposable.add(subscription)
    }

    /**
     * When the DAO's metaData value is above zero, the stored total is updated for the current
     * member; otherwise this meta is tagged with that member id and inserted.
     */
    private fun saveMeta(meta: Meta) {
        metaDao.apply {
            val size = metaData
            if (size > 0) {
                updateMeta(meta.total, UserAccount.userData.userMemberId)
            } else {
                meta.userId = UserAccount.userData.userMemberId
                insertMeta(meta)
            }
        }
    }

    private fun updateState(state: ResourceState) {
        // postValue may be called from the io thread; values posted faster than the main thread
        // handles them collapse into the last one.
        network.postValue(state)
    }

    /**
     * Each item's attributes are marked isSynced before they are stored; items whose attributes
     * are null are dropped.
     */
    private fun mapFavourites(data: FavouriteData<List<FavouriteItem<Favourites>>>): List<Favourites> {
        val favourites = mutableListOf<Favourites>()
        data.data.forEach {
            val attributes = it.attributes

            attributes?.let {
                it.isSynced = true
                favourites.add(it)
            }
        }
        return favourites
    }

    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        loadNextPage()
    }

    override fun onItemAtEndLoaded(itemAtEnd: Favourites) {
        loadNextPage()
    }
}
