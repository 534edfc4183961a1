package com.melnotix.my.models.auth

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are val and required, unlike AuthAutoSignUpReqBody.
 */
class AuthJwtReqBody(
    @c_2("kong_consumer_name") val kongConsumerName: String,
    @c_2("member_id") val memberId: Int
)
