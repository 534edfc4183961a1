/*
 * Carries one on/off switch that Gson reads from the JSON key is_enabled.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class WebDeepLinkConfig(
    @SerializedName("is_enabled")
    var isEnabled: Boolean
)
