package com.melnotix.model.auth

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults describe an email sign-in from android. Every credential field starts null, so callers
 * set only those that match loginType.
 */
data class NuAuthRequest(
    @c_2("login_type")
    var loginType: String = "email",
    var email: String? = null,
    var password: String? = null,
    var avatarUrl: String? = null,
    @c_2("google_token")
    var googleToken: String? = null,
    @c_2("facebook_token")
    var facebookToken: String? = null,
    @c_2("kong_consumer_name")
    var kongConsumerName: String = "android",
    var source: String = "android",
    var action: String = "signin",
    var otp: String? = null,
    @c_2("device_id")
    var deviceId: String? = null,
    @c_2("challenge_token")
    var challengeToken: String? = null,
    @c_2("account_type")
    var accountType: String? = null,
)
