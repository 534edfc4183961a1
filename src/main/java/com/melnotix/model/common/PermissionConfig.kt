package com.melnotix.model.common

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * [PermissionConfig] class represents configuration of Permission settings.
 */
data class PermissionConfig(
    @JsonKey("days_count") val daysCount: Long? = null
)
