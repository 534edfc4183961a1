package ad.template

import android.content.Context
import android.os.Bundle
import app.tracking.EventLabel
import app.tracking.EventParam
import app.tracking.GtmTracker
import app.tracking.TrackingField
import com.melnotix.model.common.TagGTM

/**
 * GtmEventTracker.kt
 * Handles GTM (Google Tag Manager) event tracking
 */
object GtmEventTracker {

    /**
     * Track an ad-related event to GTM (Google Tag Manager)
     *
     * @param context The context
     * @param gtm The GTM tag data containing event information
     * @param showAdSuccess Whether the success or the error label suffix is appended
     * @param adId The ad ID
     * @param adListId The ad list ID
     */
    fun trackAdEvent(context: Context, gtm: TagGTM?, showAdSuccess: Boolean, adId: String?, adListId: String?) {
        val bundle = Bundle()
        // With a null tag, the bundle holds only the two ID entries.
        if (gtm != null) {
            gtm.eventAction?.let {
                bundle.putString(EventParam.EVENT_ACTION_KEY.value, it)
            }
            gtm.eventCategory?.let {
                bundle.putString(EventParam.EVENT_CATEGORY_KEY.value, it)
            }
            gtm.eventLabel?.let {
                // The label gets a suffix from the outcome. A tag label "L" is sent as "L" plus
                // the APPLY_NOW_SUCCESS or APPLY_NOW_ERROR value.
                bundle.putString(
                    EventParam.EVENT_LABEL_KEY.value,
                    it + if (showAdSuccess) EventLabel.APPLY_NOW_SUCCESS.value else EventLabel.APPLY_NOW_ERROR.value
                )
            }
            gtm.pageType?.let {
                bundle.putString(EventParam.EVENT_PAGE_TYPE.value, it)
            }
        }
        // Both IDs are always put, even when null. Bundle accepts null strings, so the keys are
        // present with null values.
        bundle.putString(EventLabel.AD_ID.value, adId)
        bundle.putString(EventLabel.AD_LIST_ID.value, adListId)
        GtmTracker.sendEvent(context, TrackingField.TRACK_EVENT, bundle)
    }
}
