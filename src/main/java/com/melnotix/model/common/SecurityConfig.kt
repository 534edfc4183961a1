/*
 * Wraps a single non-null string mapped from the JSON key user_ip.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class SecurityConfig(
    @SerializedName("user_ip") var userIp: String
)
