/*
 * Named entry with description and message, all nullable; SendMessageError carries a list of
 * these.
 */
package com.melnotix.model.profile

import com.google.gson.annotations.SerializedName

data class Parameter(
    @field:SerializedName("description")
    var description: String? = null,
    @field:SerializedName("message")
    var message: String? = null,
    @field:SerializedName("name")
    var name: String? = null
)
