package com.melnotix.model.landing.apartment

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Either action URL may be null, so check each before use.
 */
data class BuildingUnit(
    @JsonKey("app_action_url")
    val appActionUrl: ActionUrl?,
    @JsonKey("web_action_url")
    val webActionUrl: ActionUrl?
)
