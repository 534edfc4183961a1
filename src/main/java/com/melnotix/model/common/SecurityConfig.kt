package com.melnotix.model.common

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * userIp is required and mutable; no default value is provided.
 */
data class SecurityConfig(
    @JsonKey("user_ip") var userIp: String
)
