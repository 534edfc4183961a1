/*
 * Gson-mapped link with an optional label and separate app and web action URLs, each of which may
 * be null.
 */
package com.melnotix.model.listing.property

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("app_action_url")
    val appActionUrl: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("web_action_url")
    val webActionUrl: String? = null
)
