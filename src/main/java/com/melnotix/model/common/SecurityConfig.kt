package com.melnotix.model.common

import json.JsonKey

/**
 * userIp is required and mutable; no default value is provided.
 */
data class SecurityConfig(
    @JsonKey("user_ip") var userIp: String
)
