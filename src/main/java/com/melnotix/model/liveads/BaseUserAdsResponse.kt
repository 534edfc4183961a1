/*
 * Gson-mapped base holding the CODE, MSG and STATUS strings of a response, left open so other
 * response types can extend it.
 */
package com.melnotix.model.liveads

import com.google.gson.annotations.SerializedName

open class BaseUserAdsResponse(
    @SerializedName("CODE") val code: String? = null,
    @SerializedName("MSG") val msg: String? = null,
    @SerializedName("STATUS") val status: String? = null,
)
