/*
 * Holds an optional type tag and typed attributes, the envelope that ApiRequest and ApiResponse
 * share.
 */
package com.melnotix.model.base_model

import com.google.gson.annotations.SerializedName

data class Data<A>(
    val type: String? = null,

    @SerializedName("attributes")
    var attributes: A?
)
