package com.melnotix.model.auth

import com.google.gson.annotations.SerializedName as c_2

/**
 * Chat and challenge fields default to an empty string when left out of the constructor, but are
 * nullable, so readers must handle both null and empty.
 */
data class NuAuthAccount(
    var userId: String,
    @c_2("email")
    var email: String?,
    @c_2("firstname")
    var firstName: String?,
    @c_2("lastname")
    var lastName: String?,
    @c_2("access_token")
    var accessToken: String,
    @c_2("refresh_token")
    var refreshToken: String,
    @c_2("blocket_token")
    var blocketToken: String,
    @c_2("iris_token")
    var irisToken: String,
    @c_2("chat_access_token")
    var chatAccessToken: String? = "",
    @c_2("chat_refresh_token")
    var chatRefreshToken: String? = "",
    @c_2("challenge_token")
    val challengeToken: String? = "",
    @c_2("challenge_message")
    val challengeMessage: String? = "",
)
