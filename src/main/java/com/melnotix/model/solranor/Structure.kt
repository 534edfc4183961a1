/*
 * Gson-mapped page description with a title, a subtitle and an optional list of sections.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class Structure(
    @SerializedName("sections")
    var sections: List<Section>? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("title")
    var title: String? = null,
)
