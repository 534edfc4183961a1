package tracking

import app.analytics.EventLabel
import app.analytics.PageName2
import app.analytics.PageTrackingState

/**
 * Process-wide tracker of the page the user is on: the last interaction on it, and whether the
 * user goes back to the search results from it.
 */
class PageTracker private constructor() {

    var isBackToResult: Boolean = false
        private set

    /**
     * Records the interaction in the shared page tracking state, which later events read.
     */
    fun trackInteraction(pageName: PageName2, interactionType: EventLabel) {
        PageTrackingState.obtainInstance().setDeeplinkInfo(
            pageType = pageName,
            interaction = interactionType
        )
    }

    fun setBackToResult(isBackToResult: Boolean) {
        this.isBackToResult = isBackToResult
    }

    companion object {
        private val instance = PageTracker()

        @JvmStatic
        fun getInstance(): PageTracker = instance
    }
}
