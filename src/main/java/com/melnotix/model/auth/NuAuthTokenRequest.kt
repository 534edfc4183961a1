package com.melnotix.model.auth

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike NuAuthRequest, deviceId defaults to an empty string, never null.
 */
data class NuAuthTokenRequest(
    @c_2("refresh_token")
    val refreshToken: String,
    @c_2("kong_consumer_name")
    val kongConsumerName: String = "android",
    @c_2("device_id")
    val deviceId: String = "",
)
