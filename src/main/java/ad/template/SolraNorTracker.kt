/*
 * Sends tag-manager and analytics events for the pre-insertion and insertion screens through
 * GtmTracker and AnalyticsTracker. The class holds no state, and each method builds its event from
 * its arguments only. The TagGTM-based methods silently drop the event when the tag is null or
 * lacks an action, a category or a label. trackMeta forwards server-supplied dimensions and events
 * one at a time.
 */
package ad.template

import android.content.Context
import android.os.Bundle

import app.analytics.AnalyticsTracker

import com.melnotix.model.solranor.Meta
import com.melnotix.model.common.TagGTM

import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.EventParam
import app.tracking.GtmTracker
import app.tracking.ScreenName
import app.tracking.TrackingField

class SolraNorTracker {
    /**
     * Reports an error under the tag's own action and category, with an error suffix and the
     * detail added to the label.
     */
    fun trackErrorEvent(context: Context, tag: TagGTM?, errorDetail:String) {
        tag?.let { tagGTM ->
            val eventAction = tagGTM.eventAction
            val eventCategory = tagGTM.eventCategory
            var eventLabel = tagGTM.eventLabel
            if (
                eventAction != null &&
                eventCategory != null &&
                eventLabel != null
            ) {
                // For label "submit" and detail "timeout", the label sent is "submit_" + the ERROR
                // value + " | timeout".
                eventLabel += "_" + EventLabel.ERROR.value + " | " + errorDetail
                GtmTracker.trackEvent(
                    context,
                    eventAction,
                    eventCategory,
                    eventLabel
                )
            }
        }
    }

    /**
     * Mutates the caller's bundle by adding the action type (edit or new ad) and the pre-insertion
     * page type, then sends the bundle as page metadata.
     */
    fun trackSolraNorPage(context: Context, isEdit: Boolean, deepLinkTaggingBundle: Bundle) {
        deepLinkTaggingBundle.apply {
            if (isEdit) {
                putString(EventParam.AD_ACTION_TYPE.value, EventAction.EDIT_AD.value)
            }
            else {
                putString(EventParam.AD_ACTION_TYPE.value, EventAction.NEW_AD.value)
            }
            putString(EventParam.EVENT_PAGE_TYPE.value, ScreenName.PRE_AD_INSERT.value)
        }
        GtmTracker.sendEvent(
            context,
            TrackingField.PAGE_METADATA,
            deepLinkTaggingBundle
        )
    }

    fun trackBackClick(context: Context) {
        GtmTracker.trackEnumLabelEvent(
            context,
            EventAction.CLICK,
            ScreenName.AD_INSERT,
            EventLabel.BACK_PRE_AD_INSERT
        )
    }

    /**
     * Applies the same null checks as trackErrorEvent but sends the label unchanged.
     */
    fun trackEvent(context: Context, gtm: TagGTM?) {
        gtm?.let {
            val eventAction = gtm.eventAction
            val eventCategory = gtm.eventCategory
            val eventLabel = gtm.eventLabel
            if(
                eventAction != null
                && eventCategory != null
                && eventLabel != null
            ) {
                GtmTracker.trackEvent(
                    context,
                    eventAction,
                    eventCategory,
                    eventLabel
                )
            }
        }
    }

    /**
     * Position 0 counts as the pre-insertion screen; any other position, including a negative one,
     * counts as the insertion screen.
     */
    fun trackClearAll(context: Context, position: Int) {
        val screenName = if (position == 0) {
            ScreenName.PRE_AD_INSERT
        } else {
            ScreenName.AD_INSERT
        }
        GtmTracker.trackEnumLabelEvent(
            context,
            EventAction.CLICK,
            screenName,
            EventLabel.CLEAR_ALL
        )
    }

    fun trackMeta(context: Context, meta: Meta?) {
        meta?.gtm?.customDimensions?.let { customDimensions ->
            for (i in customDimensions.indices) {
                val currDimension = customDimensions[i]
                val event = currDimension["event"]
                // Skips entries that have no event name, and entries whose name matches the
                // user-id or visitor-identifier constant, ignoring case.
                if (event == null || event.equals(EventLabel.CD_USER_ID.value, true) ||
                    event.equals(EventParam.CD_IDENTIFIER_VISITOR.value, true)
                ) {
                    continue
                }
                val bundle = Bundle()
                for (key in currDimension.keys) {
                    // The dimension {event: x, a: "none", b: "1"} sends event x with only b,
                    // because "none" values and the event key are left out.
                    if (currDimension[key] != "none" && key != "event") {
                        bundle.putString(key, currDimension[key])
                    }
                }
                GtmTracker.trackGaEvent(
                    context,
                    event,
                    bundle
                )
            }
        }
        // Runs after the dimensions, independently of them. Events without a name are skipped, and
        // each event gets a new AnalyticsTracker.
        meta?.gtm?.events?.let { events ->
            for (event in events) {
                event.event?.let { evnt ->
                    AnalyticsTracker().trackTagParams(
                        evnt, event.params
                    )
                }
            }
        }
    }
}
