/*
 * Thin layer over SavedSearchRepository for the saved search screen: most methods forward straight
 * to it, and results arrive through repository LiveData or the caller's callback rather than as
 * return values. The paged list is keyed by user id: setSearchQuery or loadSavedSearches posts an
 * id, and switchMap swaps in the repository's paged source for that id. A firstLoad flag lets the
 * screen run one-time work, because the ViewModel outlives configuration changes.
 */
package com.melnotix.my.dash.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.melnotix.model.error.Errors
import com.melnotix.model.savedsearch.InjectableData
import com.melnotix.model.savedsearch.SavedSearch
import com.melnotix.model.savedsearch.SavedSearchData
import com.melnotix.model.savedsearch.SavedSearchNotification
import com.melnotix.model.savedsearch.SavedSearchRemote
import com.melnotix.model.savedsearch.ViewResource
import com.melnotix.remote.repository.SavedSearchRepository
import androidx.paging.PagedList

class SavedSearchViewModel(private val savedSearchRepository: SavedSearchRepository) : ViewModel() {
    private val searchQuery = MutableLiveData<String>()
    /**
     * Each posted user id replaces the previous paged source, so observers see only the list for
     * the latest user.
     */
    private var savedSearches: LiveData<PagedList<SavedSearch>> =
        searchQuery.switchMap { userId -> savedSearchRepository.getPagedSavedSearches(userId) }
    /**
     * Taken from the repository's viewState once, at construction; observers of
     * getInjectableDataResult watch that object.
     */
    private val injectableDataResult: MutableLiveData<ViewResource<InjectableData>> = savedSearchRepository.viewState
    private var firstLoad = true

    fun isFirstLoad() = firstLoad

    fun getSavedSearches() = savedSearches

    /**
     * May return null, so callers must handle having nothing to observe.
     */
    fun getSavedSearchNotification(userId: String): LiveData<SavedSearchNotification?>? = savedSearchRepository.observeNotification(userId)

    fun getInjectableDataResult() = injectableDataResult

    fun markFirstLoadDone() {
        firstLoad = false
    }

    fun createSavedSearch(userId: String, saveSearchName: String, appParams: String, callback: (Boolean, Int, Errors?, List<SavedSearchData<SavedSearch>>?) -> Unit) {
        savedSearchRepository.createSavedSearch(userId, saveSearchName, appParams, callback)
    }

    fun loadInjectableData(userId: String, requestInjectableData: SavedSearchRemote<SavedSearchData<SavedSearchNotification>, String>) {
        savedSearchRepository.updateNotificationSetting(userId, requestInjectableData)
    }

    fun setSearchQuery(userId: String) {
        // postValue allows calls off the main thread; rapid posts keep only the last id.
        searchQuery.postValue(userId)
    }


    fun submitSavedSearches(requestData: SavedSearchRemote<List<SavedSearchData<String>>, String>) {
        savedSearchRepository.deleteSavedSearches(requestData)
    }

    fun loadSavedSearches(userId: String) {
        setSearchQuery(userId)
    }

    fun deleteAllSavedSearches(userId: String) {
        savedSearchRepository.deleteAllSavedSearches(userId)
    }

    fun refreshSavedSearches() {
        savedSearchRepository.clearLocalData()
    }

    fun updateSavedSearch(requestData: SavedSearchRemote<SavedSearchData<SavedSearch>, String>) {
        savedSearchRepository.updateSavedSearch(requestData)
    }

    fun deleteSavedSearch(ssId: String) {
        savedSearchRepository.incrementNotificationCount(ssId)
    }
}
