/*
 * Keeps a user's saved searches and their notification setting in step between a remote API and
 * local Room tables. Each public operation runs its request on the networkIO executor through
 * ApiRequestHelper.request. Success bodies are written to the DAOs on diskIO, and loading,
 * success, dialog and logout states go to the main thread through postViewState into one shared
 * MediatorLiveData. Creating a search reports back through a callback supplied by the caller
 * instead of through that state. Deletes, clears and create responses also change the shared
 * AdConfig.notificationCount. Paged listing pairs the DAO's paged source with a boundary callback
 * whose result LiveData is merged into the same state stream.
 */
package com.melnotix.remote.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import api.ApiRequestHelper
import api.SavedSearchApi
import com.melnotix.core.utils.AppExecutors
import com.melnotix.model.error.Errors
import com.melnotix.model.room.dao.SavedSearchDao
import com.melnotix.model.room.dao.SavedSearchNotificationDao
import com.melnotix.model.savedsearch.InjectableData
import com.melnotix.model.savedsearch.Relationships
import com.melnotix.model.savedsearch.SavedSearch
import com.melnotix.model.savedsearch.SavedSearchData
import com.melnotix.model.savedsearch.SavedSearchNotification
import com.melnotix.model.savedsearch.SavedSearchRemote
import com.melnotix.model.savedsearch.SavedSearchRequestFrom.SAVEDSEARCH
import com.melnotix.model.savedsearch.SavedSearchRequestFrom.SAVEDSEARCH_NOTIFICATION_SETTING
import com.melnotix.model.savedsearch.SavedSearchUser
import com.melnotix.model.savedsearch.ViewResource
import app.config.AdConfig
import app.config.AppConfig2
import errors.ErrorType
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import app.pagination.SavedSearchBoundaryCallback
import app.resources.ErrorCode

/**
 * One instance holds one viewStateLiveData, so every operation and every source added through
 * observeViewState feeds the same stream of states.
 */
class SavedSearchRepository constructor(
    private val context: Context,
    private val appExecutors: AppExecutors,
    private val savedSearchDao: SavedSearchDao,
    private val savedSearchNotificationDao: SavedSearchNotificationDao,
    private val saveSearchApiService: SavedSearchApi
) {

    /**
     * The same size goes to the PagedList config and to the boundary callback, so network pages
     * match local pages.
     */
    private val pageSize = 20

    /**
     * With placeholders off, the PagedList holds only loaded items; a prefetch distance of 5 asks
     * for more when access comes within 5 items of the loaded end.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPrefetchDistance(5)
        .setPageSize(pageSize)
        .build()

    private val viewStateLiveData = MediatorLiveData<ViewResource<InjectableData>>()

    /**
     * Returns the mediator itself rather than a read-only LiveData.
     */
    val viewState get() = viewStateLiveData

    fun createSavedSearch(
        userId: String, saveSearchName: String,
        appParams: String, callback: (
            isError: Boolean, code: Int,
            errors: Errors?, savedSearchListData: List<SavedSearchData<SavedSearch>>?,
        ) -> Unit,
    ) {

        // Builds a nested payload: the search attributes, a relationship to the user typed
        // "people", and an outer record with an empty id and type "saved_searches".
        val saveSearch = SavedSearch(
            saveSearchName, appParams, "eagle",
            AppConfig2.deviceId, "immediately", "old"
        )
        val user = SavedSearchUser(SavedSearchData<SavedSearch>(userId, "people", 0))
        val relationships = Relationships(user)
        val saveSearchData =
            SavedSearchData("", "saved_searches", 0, saveSearch, relationships)
        val data = SavedSearchRemote<SavedSearchData<SavedSearch>, String>(saveSearchData)

        // The callback is later invoked on the main thread on both the success path and the error
        // path.
        appExecutors.networkIO.execute { sendCreateSavedSearch(data, callback) }
    }

    private fun sendCreateSavedSearch(
        data: SavedSearchRemote<SavedSearchData<SavedSearch>, String>,
        callback: (
            isError: Boolean, code: Int,
            errors: Errors?, savedSearchListData: List<SavedSearchData<SavedSearch>>?,
        ) -> Unit,
    ) {
        // The success body is handled on diskIO because processFetchResult writes to the DAO; the
        // error path skips the database and reports isError true with no list.
        ApiRequestHelper.request(
            context, saveSearchApiService.createSavedSearch(data),
            { code, body ->
                appExecutors.diskIO.execute {
                    processFetchResult(body, code, callback)
                }
            },
            { responseCode, errorMessage ->
                appExecutors.mainThread.execute { callback(true, responseCode, errorMessage, null) }
            }
        )
    }

    fun observeViewState(viewState: LiveData<out ViewResource<SavedSearchRemote<*, *>>>) {
        // Each source forwards a resource only when it differs from the current value, so equal
        // resources in a row do not notify observers again.
        viewStateLiveData.addSource(viewState) { resource ->
            if (viewStateLiveData.value != resource) viewStateLiveData.value = resource
        }
    }

    fun updateNotificationSetting(
        userId: String,
        requestData: SavedSearchRemote<SavedSearchData<SavedSearchNotification>, String>
    ) {
        // The loading dialog is posted before the request is queued, and both response branches
        // hide it.
        postViewState(ViewResource.showDialogLoading())
        appExecutors.networkIO.execute { sendNotificationSettingUpdate(userId, requestData) }
    }

    private fun sendNotificationSettingUpdate(
        userId: String,
        data: SavedSearchRemote<SavedSearchData<SavedSearchNotification>, String>
    ) {
        ApiRequestHelper.request(
            context, saveSearchApiService.updateSavedSearchNotification(userId, data),
            { code, body ->
                postViewState(ViewResource.hideDialogLoading())
                appExecutors.diskIO.execute { handleSettingUpdated(body, userId) }
            },
            { responseCode, errorMessage ->
                postViewState(ViewResource.hideDialogLoading())
                // The error is treated as an expired session only when the first error's title
                // matches the INVALID_TOKEN message, ignoring case; an empty error list goes to
                // the plain dialog.
                if (!errorMessage.errors.isEmpty() && ErrorType.INVALID_TOKEN.msg.equals(
                        errorMessage.errors.first().title, true
                    )
                ) {
                    postViewState(ViewResource.forceLogout(SAVEDSEARCH_NOTIFICATION_SETTING, null, errorMessage))
                } else {
                    postViewState(ViewResource.showDialog(SAVEDSEARCH_NOTIFICATION_SETTING, null, errorMessage))
                }
            })
    }

    private fun handleSettingUpdated(
        body: SavedSearchRemote<SavedSearchData<SavedSearchNotification>, String>?,
        userId: String
    ) {
        // A null body or null data returns without posting any result, although loading was
        // already hidden.
        if (body?.data == null) {
            return
        }
        body.data?.let {
            // The attributes must be a non-null SavedSearchNotification or the cast throws. The
            // row is keyed by userId, the same key observeNotification selects on.
            val notification = it.attributes as SavedSearchNotification
            notification.notificationId = userId
            savedSearchNotificationDao.insert(notification)
            postViewState(ViewResource.showDialog(SAVEDSEARCH_NOTIFICATION_SETTING, body))
        }
    }

    private fun postViewState(viewState: ViewResource<SavedSearchRemote<*, *>>) {
        // Every state change goes through here so the value is set on the main thread, which
        // LiveData.setValue requires.
        appExecutors.mainThread.execute { setViewStateValue(viewState) }
    }

    private fun setViewStateValue(newValue: ViewResource<SavedSearchRemote<*, *>>) {
        // Equal values are skipped, so this relies on ViewResource equality.
        if (viewStateLiveData.value != newValue) {
            viewStateLiveData.value = newValue
        }
    }

    /**
     * increment the notification count of a saved search
     * in database
     */
    fun incrementNotificationCount(ssId: String) {
        // Read-modify-write on diskIO: if the id is stored, for example with countNotifItem 3, the
        // row is written back with 4; an unknown id changes nothing.
        appExecutors.diskIO.execute {
            val fetchedSaveSearch = savedSearchDao.selectSaveSearchById(ssId)
            fetchedSaveSearch?.let {
                it.countNotifItem += 1
                savedSearchDao.insert(it)
            }
        }
    }

    fun deleteSavedSearches(requestData: SavedSearchRemote<List<SavedSearchData<String>>, String>) {
        postViewState(ViewResource.showDialogLoading())
        appExecutors.networkIO.execute { saveSearch(requestData) }
    }

    private fun saveSearch(data: SavedSearchRemote<List<SavedSearchData<String>>, String>) {
        ApiRequestHelper.request(
            context, saveSearchApiService.deleteSavedSearches(data),
            { _, body ->
                postViewState(ViewResource.hideDialogLoading())
                appExecutors.diskIO.execute {
                    handleDeleteResponse(body)
                }
            }, { code, errorMessage ->
                postViewState(ViewResource.hideDialogLoading())
                appExecutors.diskIO.execute { handleDeleteError(code, data, errorMessage) }
            }
        )
    }

    private fun handleDeleteResponse(body: SavedSearchRemote<List<SavedSearchData<String>>, String>?) {
        // A null body, null data or empty list all return without posting success.
        if (body?.data.isNullOrEmpty()) {
            return
        }
        body?.data?.let { list ->
            for (item in list) {
                // An item whose status is OK or NOT_FOUND counts as deleted. For statuses OK,
                // NOT_FOUND and anything else, two rows are removed, notificationCount drops by 2
                // and the third row is kept. Success is then posted once.
                if (item.status == ErrorCode.OK.code || item.status == ErrorCode.NOT_FOUND.code) {
                    AdConfig.notificationCount -= 1
                    savedSearchDao.deleteBySaveSearchId(item.id)
                }
            }
            postViewState(ViewResource.success(SAVEDSEARCH, null))
        }
    }

    private fun handleDeleteError(
        code: Int,
        data: SavedSearchRemote<List<SavedSearchData<String>>, String>,
        errorMessage: Errors
    ) {
        when {
            // A NOT_FOUND for the whole request with a non-empty request list deletes each
            // requested id locally and lowers the count by one per id, with no state posted. An
            // empty request list shows the error dialog.
            code == ErrorCode.NOT_FOUND.code -> {
                if (data.data.isNullOrEmpty()) {
                    postViewState(ViewResource.showDialog(SAVEDSEARCH, null, errorMessage))
                } else {
                    data.data?.let { list ->
                        for (item in list) {
                            savedSearchDao.deleteBySaveSearchId(item.id)
                            AdConfig.notificationCount -= 1
                        }
                    }
                }
            }
            !errorMessage.errors.isEmpty() && ErrorType.INVALID_TOKEN.msg.equals(
                errorMessage.errors.first().title, true
            ) -> {
                postViewState(ViewResource.forceLogout(SAVEDSEARCH, null, errorMessage))
            }
            else -> postViewState(ViewResource.showDialog(SAVEDSEARCH, null, errorMessage))
        }
    }

    fun deleteAllSavedSearches(userId: String) {
        postViewState(ViewResource.showDialogLoading())
        appExecutors.networkIO.execute { deleteAllForUser(userId) }
    }

    private fun deleteAllForUser(userId: String) {
        ApiRequestHelper.request(
            context, saveSearchApiService.deleteUserSavedSearches(userId),
            { _, body ->
                postViewState(ViewResource.hideDialogLoading())
                appExecutors.diskIO.execute { handleClearResponse(body) }
            }, { code, errorMessage ->
                postViewState(ViewResource.hideDialogLoading())
                appExecutors.diskIO.execute { handleClearError(code, errorMessage) }
            }
        )
    }

    private fun handleClearResponse(body: SavedSearchRemote<List<SavedSearchData<String>>, String>?) {
        // Only a non-empty response list clears the local rows and resets the count to zero;
        // otherwise nothing is posted.
        if (body?.data.isNullOrEmpty()) {
            return
        }
        savedSearchDao.deleteAll()
        AdConfig.notificationCount = 0
        postViewState(ViewResource.success(SAVEDSEARCH, null))
    }

    private fun handleClearError(code: Int, errorMessage: Errors) {
        // On NOT_FOUND, stored rows are wiped and the count is reset without posting a state. If
        // nothing is stored, the error dialog is shown.
        if (code == ErrorCode.NOT_FOUND.code) {
            val list = savedSearchDao.selectAllListData()
            if (!list.isNullOrEmpty()) {
                savedSearchDao.deleteAll()
                AdConfig.notificationCount = 0
            } else {
                postViewState(ViewResource.showDialog(SAVEDSEARCH, null, errorMessage))
            }
        } else {
            if (!errorMessage.errors.isEmpty() && ErrorType.INVALID_TOKEN.msg.equals(
                    errorMessage.errors.first().title, true
                )
            ) {
                postViewState(ViewResource.forceLogout(SAVEDSEARCH, null, errorMessage))
            } else {
                postViewState(ViewResource.showDialog(SAVEDSEARCH, null, errorMessage))
            }
        }
    }

    /**
     * clear all local saved search data
     */
    fun clearLocalData() {
        // Local-only wipe of both tables and the count, with no request sent.
        appExecutors.diskIO.execute {
            AdConfig.notificationCount = 0
            savedSearchNotificationDao.deleteAll()
            savedSearchDao.deleteAll()
        }
    }

    /**
     * sync local and remote data
     */
    fun updateSavedSearch(requestData: SavedSearchRemote<SavedSearchData<SavedSearch>, String>) {
        // No loading state is posted. Failures other than an invalid token end without any state
        // change.
        appExecutors.networkIO.execute { applyUpdateSavedSearch(requestData) }
    }

    private fun applyUpdateSavedSearch(data: SavedSearchRemote<SavedSearchData<SavedSearch>, String>) {
        // data.data must be non-null; otherwise the `!!` throws on the networkIO thread before any
        // request is made.
        ApiRequestHelper.request(context, saveSearchApiService.updateSavedSearch(data.data!!.id, data),
            { _, body ->
                body?.data?.let {
                    appExecutors.diskIO.execute { insertFetched(it) }
                }
            }, { _, errorMessage ->
                if (!errorMessage.errors.isEmpty() && ErrorType.INVALID_TOKEN.msg.equals(
                        errorMessage.errors.first().title, true
                    )
                ) {
                    postViewState(ViewResource.forceLogout(SAVEDSEARCH, null, errorMessage))
                }
            })
    }

    private fun insertFetched(savedSearchListData: List<SavedSearchData<SavedSearch>>) {
        // Items with null attributes are skipped.
        for (item in savedSearchListData) {
            item.attributes?.let { savedSearchDao.insert(it) }
        }
    }

    /**
     * The returned LiveData first emits whatever the database holds for userId while a network
     * refresh starts. When storeNotification inserts the fetched row, dbSource emits again and the
     * new value is posted. Because postValue is used, values posted in quick succession can be
     * merged into the latest one.
     */
    fun observeNotification(userId: String): LiveData<SavedSearchNotification?> {
        val resultLiveData = MediatorLiveData<SavedSearchNotification?>()
        val dbSource = savedSearchNotificationDao.select(userId)
        fetchSavedSearches(userId)
        resultLiveData.addSource(dbSource) { newData ->
            resultLiveData.postValue(newData)
        }
        return resultLiveData
    }

    private fun fetchSavedSearches(userId: String) {
        postViewState(ViewResource.showLoading())
        appExecutors.networkIO.execute { fetchNotificationSetting(userId) }
    }

    private fun fetchNotificationSetting(userId: String) {
        ApiRequestHelper.request(context, saveSearchApiService.getSavedSearchNotification(userId),
            { _, body ->
                appExecutors.diskIO.execute {
                    storeNotification(body, userId)
                }
                // hideLoading is posted right after the disk write is queued, so it can arrive
                // before the fetched notification is stored.
                postViewState(ViewResource.hideLoading())
            }, { _, _ ->
                postViewState(ViewResource.hideLoading())
            })
    }

    /**
     * Same handling as handleSettingUpdated, except that no dialog is posted after the insert.
     */
    private fun storeNotification(
        body: SavedSearchRemote<SavedSearchData<SavedSearchNotification>, String>?,
        userId: String
    ) {
        if (body?.data == null) {
            return
        }
        body.data?.let {
            val notification = it.attributes as SavedSearchNotification
            notification.notificationId = userId
            savedSearchNotificationDao.insert(notification)
        }
    }

    fun getPagedSavedSearches(userId: String): LiveData<PagedList<SavedSearch>> {
        // The paged source serves only what is in savedSearchDao. The boundary callback, which the
        // paging library calls when local data is empty or its end is reached, gets the DAO, API
        // and executors to load more.
        val dataSource = savedSearchDao.selectAllPaged()
        val callback =
            SavedSearchBoundaryCallback(
                context, userId, pageSize,
                savedSearchDao, saveSearchApiService, appExecutors
            )
        val pagedList = LivePagedListBuilder(dataSource, pagedListConfig)
            .setBoundaryCallback(callback)
            .build()
        // Each call adds the callback's result as another source of viewState.
        @Suppress("UNCHECKED_CAST")
        observeViewState(callback.getResult() as LiveData<out ViewResource<SavedSearchRemote<*, *>>>)
        return pagedList
    }

    private fun processFetchResult(
        body: SavedSearchRemote<List<SavedSearchData<SavedSearch>>, SavedSearch>?,
        code: Int,
        callback: (
            isError: Boolean,
            code: Int,
            errors: Errors?,
            savedSearchListData: List<SavedSearchData<SavedSearch>>?,
        ) -> Unit,
    ) {
        val list = body?.data
        // The result is an error when there is no list, when the code equals ALREADY_REPORTED, or
        // when the code is at or above BAD_REQUEST. For a success code with three items, the
        // non-null attributes are inserted and notificationCount is set to meta.total.
        val isError =
            list == null || (code == ErrorCode.ALREADY_REPORTED.code || code >= ErrorCode.BAD_REQUEST.code)
        if (!isError) {
            list?.let {
                for (item in list) {
                    item.attributes?.let { savedSearchDao.insert(it) }
                }
            }
            body?.meta?.let { AdConfig.notificationCount = it.total }
        }
        // This runs after the inserts in the same diskIO task. The errors argument is always null
        // here, and on error any list that was received is still passed.
        appExecutors.mainThread.execute { callback(isError, code, null, list) }
    }
}
