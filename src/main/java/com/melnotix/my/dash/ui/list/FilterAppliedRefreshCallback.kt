/*
 * After filters are applied, redraws the activity's one-click banner from its current value. Both
 * attribute maps are ignored.
 */
package com.melnotix.my.dash.ui.list

import com.melnotix.model.filter.FilterAttribute

class FilterAppliedRefreshCallback(
    private val activity: ListingSearchActivity,
) : Function2<@JvmSuppressWildcards Map<String, FilterAttribute>, @JvmSuppressWildcards Map<String, FilterAttribute>, Unit> {
    override fun invoke(
        commonAttributes: Map<String, FilterAttribute>,
        normalAttributes: Map<String, FilterAttribute>,
    ) {
        // No spotlight check runs here.
        activity.refreshBanner(activity.oneClickBanner)
    }
}
