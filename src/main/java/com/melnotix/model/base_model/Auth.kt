/*
 * Maps a reply that carries optional profile and data payloads of any two types, with CODE, STATUS
 * and an optional MSG.
 */
package com.melnotix.model.base_model

import com.google.gson.annotations.SerializedName

data class Auth<T, U>(
    @SerializedName("profile")
    val profile: T?,

    @SerializedName("data")
    val data: U?,

    @SerializedName("CODE")
    val code: String,

    @SerializedName("STATUS")
    val status: String,

    @SerializedName("MSG")
    val message: String?
)
