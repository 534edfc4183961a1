package analytics

import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import tracking.TrackingTarget

/**
 * Sends an ad's values to AppsFlyer.
 */
object AdsAppsFlyerTracker {
    /**
     * The ad's tracking key names the event; a blank key sends a content view.
     */
    @JvmStatic
    fun resolveTarget(trackingKey: String?): TrackingTarget =
        TrackingTarget(if (trackingKey.isNullOrBlank()) AFInAppEventType.CONTENT_VIEW else trackingKey)

    @JvmStatic
    fun putUserId(userId: String, eventValues: MutableMap<String, Any>) {
        eventValues[AFInAppEventParameterName.CUSTOMER_USER_ID] = userId
    }

    @JvmStatic
    fun track(context: Context, target: TrackingTarget, eventValues: Map<String, Any>) {
        AppsFlyerLib.getInstance().logEvent(context, target.eventName, eventValues)
    }
}
