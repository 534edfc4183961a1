/*
 * Holds a nullable id, event and parameter list, with JSON "parameters" mapped onto params; its
 * empty default applies to Kotlin construction.
 */
package com.melnotix.model.building

import com.google.gson.annotations.SerializedName

data class GAClickId(
    @SerializedName("id")
    val id: String?,
    @SerializedName("event")
    val event: String?,
    @SerializedName("parameters")
    val params: List<GAKeyValueObject>? = emptyList()
)
