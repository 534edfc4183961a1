/*
 * Login request body; Gson writes loginType and kongConsumerName under snake_case keys, other
 * fields by property name.
 */
package com.melnotix.my.models.auth

import com.google.gson.annotations.SerializedName

data class AuthLoginReqBody(
    @SerializedName("login_type") var loginType: String = "",
    @SerializedName("kong_consumer_name") var kongConsumerName: String = "",
    var email: String = "",
    var password: String = "",
    var source: String = ""
)
