/*
 * Holds an event name, topic and list of BrazeTag values read by Gson. Topic has no getter, and
 * every field may be null.
 */
package app.tracking.model

import com.google.gson.annotations.SerializedName

data class WebBrazeEvent(
    @SerializedName("event") private var event: String?,
    @SerializedName("topic") private var topic: String?,
    @SerializedName("values") private var values: List<BrazeTag>?
) {
    fun getEvent(): String? {
        return this.event
    }

    fun getValues(): List<BrazeTag>? {
        return this.values
    }
}
