/*
 * Carries a refresh token in a request body with snake_case keys.
 */
package com.melnotix.model.auth

import com.google.gson.annotations.SerializedName

/**
 * deviceId defaults to an empty string and kongConsumerName to "android".
 */
data class NuAuthTokenRequest(
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("kong_consumer_name")
    val kongConsumerName: String = "android",
    @SerializedName("device_id")
    val deviceId: String = "",
)
