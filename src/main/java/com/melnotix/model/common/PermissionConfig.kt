package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

/**
 * [PermissionConfig] class represents configuration of Permission settings.
 */
data class PermissionConfig(
    @SerializedName("days_count") val daysCount: Long? = null
)
