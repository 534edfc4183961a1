package app.tracker

import android.os.Bundle
import app.tracking.PageName2
import org.json.JSONObject

/**
 * The application's trackers, for modules that can't name them; the application provides it
 * through router.AppRouter.tracker().
 */
interface Tracker {
    fun trackAppsFlyerEvent(jsonStr: String, eventName: String)

    fun trackEvent(event: String, jsonStr: String, category: String)

    fun trackPage(pageName2: PageName2)

    fun trackAdEvent(ad: JSONObject, extra: Bundle)
}
