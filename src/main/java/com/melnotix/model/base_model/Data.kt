package com.melnotix.model.base_model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both type and attributes may be null, so check attributes before use.
 */
data class Data<A>(
    val type: String? = null,

    @c_2("attributes")
    var attributes: A?
)
