/*
 * Gson-mapped category entry that pairs an id and type with its nested Attributes.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("attributes")
    var attributes: Attributes? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null
)
