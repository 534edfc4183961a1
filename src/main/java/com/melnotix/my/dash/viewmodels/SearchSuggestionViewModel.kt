/*
 * Runs recent-search and suggestion operations against the repository on a background scheduler,
 * delivers their results on the main thread, and turns each outcome into a SearchSuggestionState
 * posted to one lazily created MutableLiveData. Most calls post Loading first, then report success
 * or failure through setState, which forwards to postResult. Each failure is recorded with
 * CrashReporter, but a state is emitted only when the throwable carries a message. Every
 * subscription is registered through addDisposable. Keywords kept in preferences can be copied
 * into the database, and the preference key is removed only after that save succeeds.
 */
package com.melnotix.my.dash.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.auth2.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.melnotix.core.utils.CrashReporter
import com.melnotix.model.listing.search.SearchData
import com.melnotix.model.listing.search.SearchSuggestionState
import com.melnotix.my.helpers.KeywordHelper
import com.melnotix.remote.repository.SearchRepository
import app.resources.Logger
import app.prefs.PrefsProvider
import scheduling.WorkScheduler
import uischeduling.UiScheduler
import app.common.AppUtils

class SearchSuggestionViewModel(private val magpieRepository: SearchRepository,
                                application: Application) : BaseViewModel<SearchSuggestionState>(application) {

    /**
     * Created on first access; the liveData override returns this same instance, so every state
     * goes through it.
     */
    private val stateLiveData: MutableLiveData<SearchSuggestionState> by lazy {
        MutableLiveData<SearchSuggestionState>()
    }

    fun addRecentSearch(data: SearchData?) {
        // An empty filterParams is stored as null, so records without filters are saved the same
        // way whether the value was empty or absent.
        if (data?.filterParams.isNullOrEmpty()) {
            data?.filterParams = null
        }
        // Loading is posted even when data is null or the keyword is blank, and no later state
        // follows in those cases.
        postResult(SearchSuggestionState.Loading)
        data?.let {
            // Only a keyword with visible characters is saved; a keyword such as "  " is cleared
            // on the object instead and nothing reaches the repository.
            if (it.suggestKeyword.isNullOrBlank().not()) {
                // The success callback emits no state, so after a successful save the last posted
                // state stays Loading.
                val disposable = magpieRepository.addRecentSearchData(data)
                        .subscribeOn(WorkScheduler.background())
                        .observeOn(UiScheduler.mainThread())
                        .subscribe({ _ ->

                        }, {
                            CrashReporter.reporter.recordThrowable(it ?: Throwable("add recent search failed"))
                            // A throwable without a message is still recorded, but no error state
                            // is posted.
                            it?.message?.let { message ->
                                Logger.e(message)
                                setState(SearchSuggestionState.ErrorDbAccess(message))
                            }
                        })
                addDisposable(disposable)
            } else {
                data.suggestKeyword = ""
            }
        }
    }

    fun deleteAllRecentSearches() {
        postResult(SearchSuggestionState.Loading)
        val disposable = magpieRepository.clearSearchHistory()
                .subscribeOn(WorkScheduler.background())
                .observeOn(UiScheduler.mainThread())
                .subscribe({
                    setState(SearchSuggestionState.SuccessDeleteAll)
                }, {
                    CrashReporter.reporter.recordThrowable(it ?: Throwable("delete all recent search failed"))
                    it?.message?.let { message ->
                        Logger.e(message)
                        setState(SearchSuggestionState.ErrorDbAccess(message))
                    }
                })
        addDisposable(disposable)
    }

    /**
     * Unlike the other operations, no Loading is posted here; position is echoed back unchanged in
     * the success state, so the observer can match the result to that entry.
     */
    fun deleteRecentSearch(searchData: SearchData, position: Int) {
        val disposable = magpieRepository.deleteRecentSearch(searchData)
                .subscribeOn(WorkScheduler.background())
                .observeOn(UiScheduler.mainThread())
                .subscribe({
                    setState(SearchSuggestionState.SuccessDeleteByPosition(position))
                }, {
                    CrashReporter.reporter.recordThrowable(it ?: Throwable("delete recent search failed"))
                    it?.message?.let { message ->
                        Logger.e(message)
                        setState(SearchSuggestionState.ErrorDbAccess(message))
                    }
                })
        addDisposable(disposable)
    }

    fun fetchRecentSearches() {
        postResult(SearchSuggestionState.Loading)
        val disposable = magpieRepository.fetchRecentSearches()
                .subscribeOn(WorkScheduler.background())
                .observeOn(UiScheduler.mainThread())
                .subscribe({
                    setState(SearchSuggestionState.SuccessFetchRecentSearch(it))
                }, {
                    CrashReporter.reporter.recordThrowable(it ?: Throwable("retrieve recent search failed"))
                    it?.message?.let { message ->
                        Logger.e(message)
                        setState(SearchSuggestionState.ErrorDbAccess(message))
                    }
                })
        addDisposable(disposable)
    }

    /**
     * No Loading is posted, and failures surface as ErrorSearchSuggestion rather than
     * ErrorDbAccess, so observers can tell suggestion errors from database errors.
     */
    fun fetchSearchSuggestions(searchKeyword: String?, searchParams: Map<String?, Any?>) {
        val disposable = magpieRepository.getQuerySearches(searchKeyword, searchParams as Map<String?, Any>)
                .subscribeOn(WorkScheduler.background())
                .observeOn(UiScheduler.mainThread())
                .subscribe({ response ->
                    setState(SearchSuggestionState.SuccessSearchSuggestion(response))
                }, {
                    CrashReporter.reporter.recordThrowable(it ?: Throwable("getSearchSuggestion failed"))
                    it?.message?.let { message ->
                        Logger.e(message)
                        setState(SearchSuggestionState.ErrorSearchSuggestion(message))
                    }
                })
        addDisposable(disposable)
    }

    fun migratePreferenceToDb() {
        //Existing Staff : get from pref and save
        val searchList: MutableList<SearchData> = mutableListOf()
        // The stored list is read back with the given type token; map is used only for its side
        // effect of filling searchList.
        val preferenceObject: List<KeywordHelper.KeywordItem>? = AppUtils.getPreferenceObject(getApplication(),
                "serchable_keyword_objects", object : TypeToken<List<KeywordHelper.KeywordItem?>?>() {}.type, "")
        preferenceObject?.map { searchKeyword ->
            searchList.add(SearchData(suggestKeyword = searchKeyword.keyword))
        }

        // With no stored keywords, no repository call is made and no state is posted.
        if (searchList.isNotEmpty()) { //not empty, need to save
            val disposable = magpieRepository.migratePreferenceToDatabase(searchList)
                    .subscribeOn(WorkScheduler.background())
                    .observeOn(UiScheduler.mainThread())
                    .subscribe({
                        // The key is removed only after the database save succeeds, so a failed
                        // migration leaves the keywords in place for a later call.
                        PrefsProvider.getPrefs(getApplication()).edit().remove("serchable_keyword_objects").apply()
                        postResult(SearchSuggestionState.SuccessMigrantRecentSearch)
                    }, {
                        CrashReporter.reporter.recordThrowable(it ?: Throwable("migrate recent search failed"))
                        it?.message?.let { message ->
                            Logger.e(message)
                            // Migration posts through postResult directly rather than through
                            // setState.
                            postResult(SearchSuggestionState.ErrorDbAccess(message))
                        }
                    })
            addDisposable(disposable)
        }
    }

    /**
     * Synchronized on the view model instance, so concurrent callers reach postResult one at a
     * time.
     */
    @Synchronized
    fun setState(searchSuggestionState: SearchSuggestionState) {
        postResult(searchSuggestionState)
    }

    override val liveData: MutableLiveData<SearchSuggestionState>
        get() = stateLiveData
}
