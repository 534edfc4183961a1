/*
 * Holds a signed-in user's account data and tokens, which Gson maps to and from snake_case JSON
 * keys. userId has no annotation, so its key is its own property name.
 */
package com.melnotix.model.auth

import com.google.gson.annotations.SerializedName

/**
 * The challenge fields are val and every other field is var, so names and tokens can be reassigned
 * in place. The chat and challenge fields default to empty strings.
 */
data class NuAuthAccount(
    var userId: String,
    @SerializedName("email")
    var email: String?,
    @SerializedName("firstname")
    var firstName: String?,
    @SerializedName("lastname")
    var lastName: String?,
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName("refresh_token")
    var refreshToken: String,
    @SerializedName("blocket_token")
    var blocketToken: String,
    @SerializedName("iris_token")
    var irisToken: String,
    @SerializedName("chat_access_token")
    var chatAccessToken: String? = "",
    @SerializedName("chat_refresh_token")
    var chatRefreshToken: String? = "",
    @SerializedName("challenge_token")
    val challengeToken: String? = "",
    @SerializedName("challenge_message")
    val challengeMessage: String? = "",
)
