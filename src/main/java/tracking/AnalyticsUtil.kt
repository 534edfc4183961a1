package tracking

import app.analytics.AnalyticsTracker

/**
 * Search tracking switches of the filter screen.
 */
object AnalyticsUtil {

    /**
     * Called when the user applies the filters, so the search events of the reloaded list are
     * tracked.
     */
    @JvmStatic
    fun onFilterApplied() {
        AnalyticsTracker.setEnabled(true)
    }
}
