/*
 * Holds one nullable message mapped from the JSON "message" key.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class FeatureNotAvailable(
    @SerializedName("message")
    var message: String?
)
