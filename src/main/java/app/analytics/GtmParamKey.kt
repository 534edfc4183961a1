package app.analytics

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/**
 * Sends a GTM event: its interaction type, page type and label, then each entry of the event map
 * as a parameter.
 */
object GtmParamKey {
    val instance: GtmParamKey get() = this

    fun trackEvent(
        event: String,
        interactionType: String,
        pageType: String,
        label: String?,
        eventHashMap: Map<String, String>
    ) {
        val bundle = Bundle()
        bundle.putString("interaction_type", interactionType)
        bundle.putString("page_type", pageType)
        label?.let { bundle.putString("label", it) }
        eventHashMap.forEach { (key, value) -> bundle.putString(key, value) }
        Firebase.analytics.logEvent(event, bundle)
    }
}
