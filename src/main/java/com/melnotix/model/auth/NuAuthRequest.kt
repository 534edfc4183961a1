/*
 * Gathers the fields of an auth request into one body that Gson maps. Each credential field is
 * nullable and starts as null, so a caller sets only the ones it needs.
 */
package com.melnotix.model.auth

import com.google.gson.annotations.SerializedName

/**
 * Unless set, loginType is "email", action is "signin", and source and kongConsumerName are
 * "android". email, password, avatarUrl, source, action and otp are keyed by their property names.
 */
data class NuAuthRequest(
    @SerializedName("login_type")
    var loginType: String = "email",
    var email: String? = null,
    var password: String? = null,
    var avatarUrl: String? = null,
    @SerializedName("google_token")
    var googleToken: String? = null,
    @SerializedName("facebook_token")
    var facebookToken: String? = null,
    @SerializedName("kong_consumer_name")
    var kongConsumerName: String = "android",
    var source: String = "android",
    var action: String = "signin",
    var otp: String? = null,
    @SerializedName("device_id")
    var deviceId: String? = null,
    @SerializedName("challenge_token")
    var challengeToken: String? = null,
    @SerializedName("account_type")
    var accountType: String? = null,
)
