package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, so readers must handle an absent list or text.
 */
data class Structure(
    @c_2("sections")
    var sections: List<Section>? = null,
    @c_2("subtitle")
    var subtitle: String? = null,
    @c_2("title")
    var title: String? = null,
)
