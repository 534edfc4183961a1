package app.braze.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import ads.tracking.Analytics
import app.tracking.model.WebBrazeEvent
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * A class that acts as a bridge to handle Braze custom event tracking.
 *
 * @property context The [Context] used for context-sensitive operations.
 */
class BrazeEventBridge(private val context: Context) {
    /**
     * Provides a method accessible to a web page loaded in a WebView, allowing it to send
     * Braze custom event data as a JSON string which is then parsed into a [WebBrazeEvent] object.
     *
     * @param eventJson A JSON string representing the Braze custom event.
     */
    @JavascriptInterface
    fun sendBrazeCustomEvent(eventJson: String?) {
        // A null payload from the page is ignored and nothing is tracked.
        eventJson?.let {
            // Gson throws if the string is not valid JSON, and gives null for an empty one, so
            // such input is caught here and nothing is tracked.
            val webBrazeEvent = try {
                Gson().fromJson(eventJson, WebBrazeEvent::class.java) ?: return
            } catch (e: JsonSyntaxException) {
                return
            }
            Analytics.trackEvent(context, webBrazeEvent)
        }
    }
}
