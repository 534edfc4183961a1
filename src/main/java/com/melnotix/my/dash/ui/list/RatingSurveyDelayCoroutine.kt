package com.melnotix.my.dash.ui.list

import kotlinx.coroutines.delay

/**
 * Waits 200 ms and then calls onCloseSearch on the activity.
 *
 * @param activity The ListingSearchActivity instance that will handle the search closure
 */
internal class RatingSurveyDelayCoroutine(
    private val activity: ListingSearchActivity,
) {
    suspend fun step() {
        // delay is cancellable, so if the scope is cancelled during the wait, onCloseSearch is
        // never called.
        delay(200)
        activity.onCloseSearch()
    }
}
