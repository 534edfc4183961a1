package com.melnotix.model.about

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default to null, so an instance can be built with no arguments.
 */
data class Parameter(
    @c_2("description")
    var description: String? = null,
    @c_2("message")
    var message: String? = null,
    @c_2("name")
    var name: String? = null
)
