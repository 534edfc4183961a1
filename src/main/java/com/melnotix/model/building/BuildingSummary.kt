/*
 * Gson model of one label/value pair, both nullable strings defaulting to null.
 */
package com.melnotix.model.building

import com.google.gson.annotations.SerializedName

data class BuildingSummary(

    @SerializedName("label")
    var label: String? = null,
    @SerializedName("value")
    var value: String? = null


)
