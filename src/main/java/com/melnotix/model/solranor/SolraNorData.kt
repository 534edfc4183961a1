/*
 * Gson-mapped node holding a type string and an Attribute object, both nullable.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class SolraNorData(
    @SerializedName("attributes")
    var attributes: Attribute? = null,
    @SerializedName("type")
    var type: String? = null,
)
