package com.melnotix.model.base_model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only code and status are non-null; profile, data and message may be null.
 */
data class Auth<T, U>(
    @c_2("profile")
    val profile: T?,

    @c_2("data")
    val data: U?,

    @c_2("CODE")
    val code: String,

    @c_2("STATUS")
    val status: String,

    @c_2("MSG")
    val message: String?
)
