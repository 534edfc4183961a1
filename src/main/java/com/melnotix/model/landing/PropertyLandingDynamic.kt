/*
 * Gson-parsed landing entry that holds an id, a type and attributes next to UI-side state.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class PropertyLandingDynamic(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("attributes")
    var attributes: PropertyLandingAttributes?,
    @Transient
    var updateUIContent: Any?,
    @Transient
    var isMaintainListUiUpdated: Boolean
)
