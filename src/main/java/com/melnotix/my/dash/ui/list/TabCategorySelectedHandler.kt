package com.melnotix.my.dash.ui.list

import com.melnotix.model.category.Category
import analytics.search.SearchAnalytics

/**
 * Tracks the selected categories together with the current filter attributes
 * and the label of the tab at the given index.
 *
 * @param activity The ListingSearchActivity instance that contains the search components
 * @param index The tab index for which this handler is created
 */
class TabCategorySelectedHandler(
    private val activity: ListingSearchActivity,
    private val index: Int,
) : Function1<@JvmSuppressWildcards List<Category>, @JvmSuppressWildcards Unit> {
    override fun invoke(selectedCategoryList: List<Category>) {
        // index must be valid for activity.tabs when invoked, or the lookup throws; the label and
        // the filter attributes are read at call time, not at construction.
        SearchAnalytics()
            .trackFilterCategoryClick(
                activity.binding.root.context,
                selectedCategoryList.toMutableList(),
                activity.filterViewModel.filterAttributes.value,
                activity.tabs[index].label,
            )
    }
}
