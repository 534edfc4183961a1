package com.melnotix.my.models.auth

import com.google.gson.annotations.SerializedName as c_2

/**
 * fbUserId is a Long, while the Google id is a String.
 */
data class AuthAutoSignUpReqBody(
    @c_2("g_user_id") var googleId: String,
    @c_2("g_avatar_url") var googleAvatarUrl: String,
    @c_2("google_token") var googleToken: String,
    @c_2("kong_consumer_name") var kongConsumerName: String,
    @c_2("login_type") var loginType: String,
    @c_2("app_id") var appId: String,
    @c_2("fb_token") var fbToken: String,
    @c_2("fb_user_id") var fbUserId: Long,
    @c_2("fb_avatar_url") var fbAvatarUrl: String,
    @c_2("autosignin") var autoSignIn: Boolean,
    @c_2("verification_password") var verificationPassword: String,
    var source: String,
    var action: String,
    var hash: String,
    var email: String,
    var password: String,
    var lastname: String,
    var firstname: String,
    var pdpa_opt_in: Boolean

) {
    /**
     * Arguments are positional and must follow the primary constructor's order. autoSignIn
     * defaults to true, pdpa_opt_in to false, fbUserId to 0, and every String is empty.
     */
    constructor() : this(
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        0,
        "",
        true,
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        false
    )
}
