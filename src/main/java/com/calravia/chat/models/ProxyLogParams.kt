/*
 * Gson payload for a log entry; platform defaults to "android" and the other fields stay null
 * unless set.
 */
package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProxyLogParams(
    @SerializedName("platform")
    var platform: String = "android",
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("appVersion")
    var appVersion: String? = null,
    @SerializedName("payload")
    var payload: String? = null,
    @SerializedName("error")
    var error: String? = null
)
