/*
 * Sign-up request body; Gson maps five properties to snake_case or lowercase keys, the rest keep
 * their property names.
 */
package com.melnotix.my.models.auth

import com.google.gson.annotations.SerializedName

data class AuthSignUpReqBody(
    @SerializedName("kong_consumer_name") var kongConsumerName: String = "",
    @SerializedName("login_type") var loginType: String = "",
    @SerializedName("verification_password") var verificationPassword: String = "",
    @SerializedName("autosignin") var autoSignIn: Boolean = true,
    @SerializedName("autosignup") var autoSignUp: Boolean = true,
    var action: String = "",
    var source: String = "",
    var email: String = "",
    var password: String = "",
    var pdpa_opt_in: Boolean = false
)
