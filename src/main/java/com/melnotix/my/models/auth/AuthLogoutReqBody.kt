/*
 * Logout request body; memberId defaults to 0, and token alone may be null.
 */
package com.melnotix.my.models.auth

import com.google.gson.annotations.SerializedName

data class AuthLogoutReqBody(
    @SerializedName("kong_consumer_name") var kongConsumerName: String = "",
    @SerializedName("member_id") var memberId: Long = 0,
    var token: String? = ""
)
