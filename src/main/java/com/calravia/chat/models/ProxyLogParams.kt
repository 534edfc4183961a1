package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * platform is preset to android, while the other fields stay null unless assigned.
 */
@Keep
data class ProxyLogParams(
    @JsonKey("platform")
    var platform: String = "android",
    @JsonKey("type")
    var type: String? = null,
    @JsonKey("appVersion")
    var appVersion: String? = null,
    @JsonKey("payload")
    var payload: String? = null,
    @JsonKey("error")
    var error: String? = null
)
