package com.melnotix.model.common

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every section defaults to null, so any of the four may be absent.
 */
data class MaintenanceConfig(
    @JsonKey("listing") val listing: Maintenance? = null,
    @JsonKey("chat") val chat: Maintenance? = null,
    @JsonKey("insert_ad") val insertAd: Maintenance? = null,
    @JsonKey("login") val login: Maintenance? = null
)
