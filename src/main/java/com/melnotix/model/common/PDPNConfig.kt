package com.melnotix.model.common

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both fields are required Strings, so enabled is held as text, not a Boolean.
 */
data class PDPNConfig(
    @JsonKey("enabled") var enabled: String,
    @JsonKey("opt_in_value") var optInValue: String,
)
