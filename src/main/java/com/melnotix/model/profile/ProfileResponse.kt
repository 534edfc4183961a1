/*
 * Gson maps code, message and the "user" object into profileUserData; each stays null when absent.
 */
package com.melnotix.model.profile

import com.google.gson.annotations.SerializedName

data class ProfileResponse
    (
    @field:SerializedName("code")
    var code: String? = null,
    @field:SerializedName("message")
    var message: String? = null,
    @field:SerializedName("user")
    var profileUserData: ProfileUserData? = null
)
