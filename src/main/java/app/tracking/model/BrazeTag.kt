/*
 * Key-value pair that Gson reads from "key" and "value". Either may be null, so callers must
 * handle null.
 */
package app.tracking.model

import com.google.gson.annotations.SerializedName

data class BrazeTag(
    @SerializedName("key") private var key: String?,
    @SerializedName("value") private var value: String?,
) {
    fun getKey(): String? {
        return this.key
    }

    fun getValue(): String? {
        return this.value
    }
}
