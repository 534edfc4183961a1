package analytics

import app.analytics.AnalyticsTracker

/**
 * Called when a search goes ahead (keyword, suggestion or recent search), so the search events
 * that follow are tracked.
 */
fun onProceedSearch() {
    AnalyticsTracker.setEnabled(true)
}
