package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

/**
 * The JSON key here is "escrow_enabled", unlike "escrow_enable" in LanvoMexAdInfo.
 */
data class LanvoMexChatAttributes(
    @SerializedName("display")
    var display: Boolean?,
    @SerializedName("escrow_enabled")
    var escrowEnabled: Boolean?,
    @SerializedName("web_action_url")
    var webActionUrl: String?
)
