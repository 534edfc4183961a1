package com.melnotix.my.dash.ui.list

import com.melnotix.model.category.Category
import analytics.search.SearchAnalytics

/**
 * Tracks the selected categories together with the current filter attributes.
 *
 * @param activity The ListingSearchActivity instance that will handle the category selection
 */
class CategorySelectionCallback(
    private val activity: ListingSearchActivity,
) : Function1<@JvmSuppressWildcards List<Category>, @JvmSuppressWildcards Unit> {
    override fun invoke(selectedCategoryList: List<Category>) {
        // A new SearchAnalytics is created for each call; the filter attributes are read at call
        // time, so they reflect the latest value.
        SearchAnalytics().trackSavePrompt(
            activity,
            selectedCategoryList.toMutableList(),
            activity.filterViewModel.filterAttributes.value,
        )
    }
}
