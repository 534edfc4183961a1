/*
 * One entry of an ApiError parameters list; Gson fills name, message and description, leaving null
 * for absent keys.
 */
package com.melnotix.model.about

import com.google.gson.annotations.SerializedName

data class Parameter(
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("name")
    var name: String? = null
)
