/*
 * Sends search analytics for a category selection and picks the events by tracking source. SEARCH
 * sends one search-now event. PAGE sends a keyword-search event and then an ad-list page view,
 * which also carries the page and keyword. Any other source sends nothing. Each event gets a new
 * mutable copy of the selection and the filter attributes read from ownerActivity at call time.
 */
package com.melnotix.my.dash.ui.list

import com.melnotix.model.category.Category
import analytics.search.SearchAnalytics
import analytics.search.TrackingSource

/**
 * count, page and keyword may be null and are passed on unchanged.
 */
class CategoryTypeSelectionHandler(
    private val source: TrackingSource,
    private val activity: ListingSearchActivity,
    private val count: Int?,
    private val ownerActivity: ListingSearchActivity,
    private val page: Int?,
    private val keyword: String?,
) : Function1<@JvmSuppressWildcards List<Category>, @JvmSuppressWildcards Unit> {
    override fun invoke(selectedCategoryList: List<Category>) {
        when (source) {
            TrackingSource.SEARCH -> {
                SearchAnalytics().trackSearchNow(
                    activity,
                    count,
                    selectedCategoryList.toMutableList(),
                    ownerActivity.filterViewModel.filterAttributes.value,
                )
            }
            TrackingSource.PAGE -> {
                SearchAnalytics().trackKeywordSearch(
                    activity,
                    count,
                    selectedCategoryList.toMutableList(),
                    ownerActivity.filterViewModel.filterAttributes.value,
                )

                SearchAnalytics().trackAdListPageView(
                    activity,
                    page,
                    count,
                    keyword,
                    selectedCategoryList.toMutableList(),
                    ownerActivity.filterViewModel.filterAttributes.value,
                )
            }
            else -> {}
        }
    }
}
