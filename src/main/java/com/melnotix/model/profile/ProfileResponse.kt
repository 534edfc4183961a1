package com.melnotix.model.profile

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * code is a String here, unlike the Int code in SendMessageError.
 */
data class ProfileResponse
    (
    @field:JsonKey("code")
    var code: String? = null,
    @field:JsonKey("message")
    var message: String? = null,
    @field:JsonKey("user")
    var profileUserData: ProfileUserData? = null
)
