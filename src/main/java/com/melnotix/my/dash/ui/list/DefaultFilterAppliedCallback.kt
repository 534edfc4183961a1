package com.melnotix.my.dash.ui.list

import com.melnotix.model.filter.FilterAttribute

/**
 * Refreshes the banner and checks the spotlight of the activity when invoked.
 *
 * @param activity The ListingSearchActivity instance that will handle the refresh operations
 */
class DefaultFilterAppliedCallback(
    private val activity: ListingSearchActivity,
) : Function2<@JvmSuppressWildcards Map<String, FilterAttribute>, @JvmSuppressWildcards Map<String, FilterAttribute>, Unit> {
    /**
     * Both maps are unused, so the result is the same whatever filters were applied, even empty
     * maps.
     */
    override fun invoke(
        commonAttributes: Map<String, FilterAttribute>,
        normalAttributes: Map<String, FilterAttribute>,
    ) {
        // The banner refresh runs first, then the spotlight check.
        activity.refreshBanner(activity.oneClickBanner)
        activity.checkAndScheduleSpotlight()
    }
}
