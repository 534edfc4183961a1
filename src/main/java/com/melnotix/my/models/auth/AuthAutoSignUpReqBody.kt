/*
 * Field set for an auto sign-up request that Gson turns into JSON. @SerializedName gives most
 * fields snake_case keys, while source, action, hash, email, password, lastname, firstname and
 * pdpa_opt_in keep their property names as keys. Google and Facebook fields sit side by side in
 * the same body.
 */
package com.melnotix.my.models.auth

import com.google.gson.annotations.SerializedName

data class AuthAutoSignUpReqBody(
    @SerializedName("g_user_id") var googleId: String,
    @SerializedName("g_avatar_url") var googleAvatarUrl: String,
    @SerializedName("google_token") var googleToken: String,
    @SerializedName("kong_consumer_name") var kongConsumerName: String,
    @SerializedName("login_type") var loginType: String,
    @SerializedName("app_id") var appId: String,
    @SerializedName("fb_token") var fbToken: String,
    @SerializedName("fb_user_id") var fbUserId: Long,
    @SerializedName("fb_avatar_url") var fbAvatarUrl: String,
    @SerializedName("autosignin") var autoSignIn: Boolean,
    @SerializedName("verification_password") var verificationPassword: String,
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
     * Every string starts empty and fbUserId starts at 0. Only autoSignIn defaults to true, and
     * pdpa_opt_in defaults to false. The var properties let values be filled in afterwards.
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
