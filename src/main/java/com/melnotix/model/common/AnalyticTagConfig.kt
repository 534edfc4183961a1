/*
 * Gson model of the analytic tagging section, holding one on/off switch.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class AnalyticTagConfig(
    @SerializedName("appsflyer_enabled")
    var appsFlyerEnabled: Boolean
)
