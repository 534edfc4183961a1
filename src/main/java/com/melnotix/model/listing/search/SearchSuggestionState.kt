/*
 * Defines a closed set of states for search suggestions, recent searches and the search view.
 * Cases without data are singletons, and cases with data are data classes with mutable fields.
 */
package com.melnotix.model.listing.search

/**
 * Because the class is sealed, a `when` over it can cover every case without an else branch.
 */
sealed class SearchSuggestionState {
    object Loading : SearchSuggestionState()
    data class SuccessSearchSuggestion(var searchSuggestionResponse: SearchSuggestionResponse) : SearchSuggestionState()
    data class ErrorSearchSuggestion(var message: String) : SearchSuggestionState()
    object ActivityEmptyState : SearchSuggestionState()
    data class SuccessFetchRecentSearch(var listOfSearchData: List<SearchData>) : SearchSuggestionState()
    data class ErrorDbAccess(var message: String) : SearchSuggestionState()
    data class SuccessDeleteByPosition(var position: Int) : SearchSuggestionState()
    object SuccessDeleteAll : SearchSuggestionState()
    data class CurrentSearchKeyword(var searchKeyword: String) : SearchSuggestionState()
    /**
     * Both flags default to false, so callers only pass the ones that apply.
     */
    data class CloseSearchView(var selectedSearchData: SearchData, var isRecentSearch: Boolean = false, var isSuggestionDataAvailable: Boolean = false) : SearchSuggestionState()
    object ClearSearchView : SearchSuggestionState()
    object DirectSearch : SearchSuggestionState()
    object SuccessMigrantRecentSearch : SearchSuggestionState()
}
