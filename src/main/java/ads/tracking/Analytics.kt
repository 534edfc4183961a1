package ads.tracking

import android.content.Context
import app.tracking.model.WebBrazeEvent
import com.braze.Braze
import com.braze.BrazeUser
import com.braze.models.outgoing.BrazeProperties

/**
 * Thin wrapper over the Braze SDK for custom events and user attributes.
 */
object Analytics {

    /**
     * Logs a custom Braze event with the given properties.
     */
    fun trackEvent(context: Context, eventName: String, properties: Map<String, Any>) {
        Braze.getInstance(context).logCustomEvent(eventName, BrazeProperties(properties))
    }

    /**
     * Logs an event sent from a web page: its key/value tags become the event properties. An
     * event without a name is not logged.
     */
    fun trackEvent(context: Context, event: WebBrazeEvent) {
        val eventName = event.getEvent() ?: return
        val properties = LinkedHashMap<String, Any>()
        event.getValues()?.forEach { tag ->
            val key = tag.getKey() ?: return@forEach
            properties[key] = tag.getValue() ?: ""
        }
        trackEvent(context, eventName, properties)
    }

    /**
     * Sets a custom attribute on the given user; nothing happens when the user is null.
     */
    fun setUserAttribute(user: BrazeUser?, key: String, value: Any) {
        when (value) {
            is String -> user?.setCustomUserAttribute(key, value)
            is Boolean -> user?.setCustomUserAttribute(key, value)
            is Int -> user?.setCustomUserAttribute(key, value)
            is Long -> user?.setCustomUserAttribute(key, value)
            is Float -> user?.setCustomUserAttribute(key, value)
            is Double -> user?.setCustomUserAttribute(key, value)
            else -> user?.setCustomUserAttribute(key, value.toString())
        }
    }
}
