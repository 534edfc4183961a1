package com.melnotix.my.dash.ui.list

import com.melnotix.model.filter.FilterAttribute

/**
 * Refreshes the banner and checks the spotlight of the activity when invoked
 * with the common and normal filter attributes.
 *
 * @param activity The ListingSearchActivity instance that will handle the filter change updates
 */
class FilterChangeCallback(
    private val activity: ListingSearchActivity,
) : Function2<@JvmSuppressWildcards Map<String, FilterAttribute>, @JvmSuppressWildcards Map<String, FilterAttribute>, Unit> {
    /**
     * Neither attribute map is read; any filter change, even with empty maps, triggers the same
     * banner refresh and spotlight check.
     */
    override fun invoke(
        commonAttributes: Map<String, FilterAttribute>,
        normalAttributes: Map<String, FilterAttribute>,
    ) {
        activity.refreshBanner(activity.oneClickBanner)
        activity.checkAndScheduleSpotlight()
    }
}
