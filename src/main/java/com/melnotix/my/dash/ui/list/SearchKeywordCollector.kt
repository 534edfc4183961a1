/*
 * Forwards each emitted search keyword to the suggestion view model as the current-keyword state.
 */
package com.melnotix.my.dash.ui.list

import com.melnotix.model.listing.search.SearchSuggestionState
import kotlinx.coroutines.flow.FlowCollector

internal class SearchKeywordCollector(
    private val activity: ListingSearchActivity,
) : FlowCollector<@JvmSuppressWildcards CharSequence?> {
    override suspend fun emit(value: CharSequence?) {
        // A null value becomes the text "null".
        activity.searchSuggestionViewModel.setState(SearchSuggestionState.CurrentSearchKeyword(value.toString()))
    }
}
