/*
 * Per-channel hidden and muted flags mapped from JSON, each false by default.
 */
package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CCChannelSettings(
    @SerializedName("is_hidden")
    var isHidden: Boolean = false,
    @SerializedName("is_muted")
    var isMuted: Boolean = false
)
