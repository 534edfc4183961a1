/*
 * After filters are applied, redraws the activity's current one-click banner. It ignores the
 * attribute maps.
 */
package com.melnotix.my.dash.ui.list

import com.melnotix.model.filter.FilterAttribute

class SearchFilterAppliedCallback(
    private val activity: ListingSearchActivity,
) : Function2<@JvmSuppressWildcards Map<String, FilterAttribute>, @JvmSuppressWildcards Map<String, FilterAttribute>, Unit> {
    override fun invoke(
        commonAttributes: Map<String, FilterAttribute>,
        normalAttributes: Map<String, FilterAttribute>,
    ) {
        activity.refreshBanner(activity.oneClickBanner)
        // Runs only after the banner refresh.
        activity.checkAndScheduleSpotlight()
    }
}
