/*
 * Groups nullable Maintenance entries by feature, mapping the JSON keys listing, chat, insert_ad
 * and login, and each defaults to null.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class MaintenanceConfig(
    @SerializedName("listing") val listing: Maintenance? = null,
    @SerializedName("chat") val chat: Maintenance? = null,
    @SerializedName("insert_ad") val insertAd: Maintenance? = null,
    @SerializedName("login") val login: Maintenance? = null
)
