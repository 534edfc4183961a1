/*
 * Gson model holding a building unit's app and web action urls, both nullable.
 */
package com.melnotix.model.landing.apartment

import com.google.gson.annotations.SerializedName

data class BuildingUnit(
    @SerializedName("app_action_url")
    val appActionUrl: ActionUrl?,
    @SerializedName("web_action_url")
    val webActionUrl: ActionUrl?
)
