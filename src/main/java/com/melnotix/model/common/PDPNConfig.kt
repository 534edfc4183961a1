/*
 * Holds enabled and opt_in_value as non-null strings read from JSON.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class PDPNConfig(
    @SerializedName("enabled") var enabled: String,
    @SerializedName("opt_in_value") var optInValue: String,
)
