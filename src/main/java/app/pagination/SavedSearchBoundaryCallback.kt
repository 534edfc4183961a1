/*
 * Loads saved searches for a logged-in user page by page into the local database, spreading the
 * work over three executors. loadPage sets the loading flag and posts a loading state, the request
 * runs on networkIO through ApiRequestHelper, and a non-null result list is stored on diskIO.
 * Every ViewResource is handed to mainThread and written into result, which getResult exposes to
 * observers. page advances only in finishPage, after the rows are written, while loading is
 * cleared on that path, on a response with no list, and on error.
 */
package app.pagination

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiRequestHelper
import api.SavedSearchApi
import app.config.AdConfig
import app.resources.ErrorCode
import app.resources.Logger
import com.melnotix.core.utils.AppExecutors
import com.melnotix.model.UserAccount
import com.melnotix.model.error.Errors
import com.melnotix.model.room.dao.SavedSearchDao
import com.melnotix.model.savedsearch.SavedSearch
import com.melnotix.model.savedsearch.SavedSearchData
import com.melnotix.model.savedsearch.SavedSearchRemote
import com.melnotix.model.savedsearch.SavedSearchRequestFrom
import com.melnotix.model.savedsearch.ViewResource
import errors.ErrorType
import androidx.paging.PagedList

class SavedSearchBoundaryCallback(
    private val context: Context,
    private val userId: String,
    private val pageSize: Int,
    private val savedSearchDao: SavedSearchDao,
    private val saveSearchApiService: SavedSearchApi,
    private val appExecutors: AppExecutors
) : PagedList.BoundaryCallback<SavedSearch>() {

    /**
     * Counts the pages already stored; offset is always page times pageSize.
     */
    private var page = 0
    private var offset = 0
    private var loading = false
    /**
     * Holds the latest state for the screen and is written only on the main thread, through
     * postResource.
     */
    private val result = MutableLiveData<ViewResource<SavedSearchRemote<MutableList<SavedSearchData<SavedSearch>>, SavedSearch>?>>()

    /**
     * The loading flag drops boundary calls while a page is in flight; e.g. with pageSize 20 and
     * page 1 the request starts at offset 20.
     */
    private fun loadPage(userId: String) {
        if (loading) return
        loading = true
        offset = page * pageSize

        postResource(ViewResource.showLoading())
        appExecutors.networkIO.execute {
            requestPage(userId)
        }
    }

    /**
     * The offset field is read when the request is built on the network thread.
     */
    private fun requestPage(userId: String) {
        ApiRequestHelper.request(
            context,
            saveSearchApiService.getSavedSearches(userId, offset, pageSize),
            { responseCode, model -> onResponse(model) },
            { responseCode, error ->
                onError(responseCode, error)
            }
        )
    }

    /**
     * Setting LiveData.value must happen on the main thread, so every state change is routed
     * through mainThread.
     */
    private fun postResource(resource: ViewResource<SavedSearchRemote<MutableList<SavedSearchData<SavedSearch>>, SavedSearch>?>) {
        appExecutors.mainThread.execute {
            updateResultIfChanged(resource)
        }
    }

    /**
     * A value that equals the current one under ViewResource equality is not set again, so
     * observers are not notified twice for it.
     */
    private fun updateResultIfChanged(newValue: ViewResource<SavedSearchRemote<MutableList<SavedSearchData<SavedSearch>>, SavedSearch>?>) {
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    /**
     * With no result list the response is posted as success and loading is cleared, but page stays
     * where it was.
     */
    private fun onResponse(data: SavedSearchRemote<MutableList<SavedSearchData<SavedSearch>>, SavedSearch>?) {
        postResource(ViewResource.hideLoading())

        data?.data?.let {
            appExecutors.diskIO.execute {
                saveResults(it, data)
            }
        } ?: run {
            postResource(ViewResource.success(SavedSearchRequestFrom.SAVEDSEARCH, data))
            loading = false
        }
    }

    /**
     * loading is cleared at once and page is left unchanged, so the next boundary call asks for
     * the same offset again.
     */
    private fun onError(responseCode: Int, error: Errors) {
        postResource(ViewResource.hideLoading())
        loading = false

        appExecutors.diskIO.execute {
            handleError(responseCode, error)
        }
    }

    /**
     * For each item with attributes, countNotifItem is copied from the stored row with the same
     * savedSearchId, so that count is kept when a page is fetched again. Items without attributes
     * are skipped.
     */
    private fun saveResults(
        data: MutableList<SavedSearchData<SavedSearch>>,
        savedSearchRemote: SavedSearchRemote<MutableList<SavedSearchData<SavedSearch>>, SavedSearch>?
    ) {
        val savedSearches = mutableListOf<SavedSearch>()
        Logger.Companion.log("Save Search Data $data : $offset")
        for (item in data) {
            savedSearchDao.apply {
                item.attributes?.let {
                    val count =
                        selectSaveSearchById(it.savedSearchId)
                    if (count != null) {
                        it.countNotifItem = count.countNotifItem
                    }
                    savedSearches.add(it)
                }
            }
        }

        // save data
        savedSearchDao.deleteByByPage(pageSize, offset)
        // Runs after the delete call for the same pageSize and offset, so both act on one page
        // window.
        savedSearchDao.insert(savedSearches)

        // The server's total, when meta is present, goes to AdConfig.
        savedSearchRemote?.meta?.let {
            AdConfig.Companion.setSavedSearchTotal(it.total)
        }

        // finishPage runs only after the writes above, so page advances once rows are stored. It
        // stays on this disk thread, since it reads the table.
        finishPage(savedSearchRemote)
    }

    /**
     * Called on the disk thread. It chooses the state by reading the whole table, so an empty
     * reply with nothing stored gives emptyPage.
     */
    private fun finishPage(
        savedSearchRemote: SavedSearchRemote<MutableList<SavedSearchData<SavedSearch>>, SavedSearch>?
    ) {
        page++
        loading = false

        val mData = savedSearchDao.selectAllListData()
        if (mData.isNullOrEmpty()) {
            postResource(ViewResource.emptyPage(SavedSearchRequestFrom.SAVEDSEARCH))
        } else {
            postResource(
                ViewResource.success(
                    SavedSearchRequestFrom.SAVEDSEARCH,
                    savedSearchRemote
                )
            )
        }
    }

    private fun handleError(responseCode: Int, error: Errors) {
        // Read first, on the disk thread, so the final branch can tell whether any cached rows
        // exist.
        val saveSearchData = savedSearchDao.selectAllListData()
        // A not-found response clears every stored saved search and shows the empty page.
        if (responseCode == ErrorCode.NOT_FOUND.code) {
            savedSearchDao.deleteAll()
            postResource(ViewResource.emptyPage(SavedSearchRequestFrom.SAVEDSEARCH))
        } else {
            // If the first error's title matches INVALID_TOKEN, ignoring case, a forced logout is
            // posted and no error page follows.
            error.errors?.let { itErrorsList ->
                if (itErrorsList.isNotEmpty()) {
                    itErrorsList.first().title?.let { title ->
                        // check invalid token from server
                        if (title.isNotEmpty()
                            && ErrorType.INVALID_TOKEN.msg.equals(title, true)
                        ) {
                            postResource(
                                ViewResource.forceLogout(
                                    SavedSearchRequestFrom.SAVEDSEARCH,
                                    null,
                                    error
                                )
                            )
                            return
                        }
                    }
                }
            }

            // The error page appears only when nothing is cached, so stored rows stay visible
            // after a failed refresh.
            if (saveSearchData.isNullOrEmpty() && responseCode != ErrorCode.NOT_FOUND.code) {
                postResource(ViewResource.errorPage(SavedSearchRequestFrom.SAVEDSEARCH))
            }
        }
    }

    fun getResult(): LiveData<ViewResource<SavedSearchRemote<MutableList<SavedSearchData<SavedSearch>>, SavedSearch>?>> {
        return result
    }

    /**
     * When no user is logged in, nothing is loaded and no state is posted.
     */
    override fun onZeroItemsLoaded() {
        Logger.Companion.log("RepoBoundaryCallback onZeroItemsLoaded")
        if (UserAccount.userData.isUserLogin()) {
            loadPage(userId)
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: SavedSearch) {
        Logger.Companion.log("RepoBoundaryCallback onItemAtEndLoaded")
        if (UserAccount.userData.isUserLogin()) {
            loadPage(userId)
        }
    }
}
