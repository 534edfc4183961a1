/*
 * Token validation request body with snake_case keys; memberId defaults to 0.
 */
package com.melnotix.my.models.auth

import com.google.gson.annotations.SerializedName

data class AuthTokenValidateReqBody(
    @SerializedName("kong_consumer_name") var kongConsumerName: String = "",
    @SerializedName("member_id") var memberId: Long = 0
)
