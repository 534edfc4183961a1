/*
 * Immutable Gson body that pairs kong_consumer_name with a numeric member_id.
 */
package com.melnotix.my.models.auth

import com.google.gson.annotations.SerializedName

class AuthJwtReqBody(
    @SerializedName("kong_consumer_name") val kongConsumerName: String,
    @SerializedName("member_id") val memberId: Int
)
