/*
 * Holds an authenticated account's profile and session fields as decoded from JSON by Gson.
 * Annotated properties read snake_case or upper-case keys, and the rest read keys that match their
 * own names.
 */
package com.melnotix.my.models.auth

import com.melnotix.model.auth.NuAuthAccount
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call, and
 * a key missing from the JSON keeps its default, such as kongConsumerName staying "android" or
 * attributes staying null.
 */
class Data(
    val token: String = "",
    @field:SerializedName("user_acct_id")
    var userAccountId: Int = 0,
    @field:SerializedName("member_id")
    var memberId: Int = 0,
    @field:SerializedName("member_name")
    var memberName: String = "",
    @field:SerializedName("user_id")
    var userId: Int = 0,
    @field:SerializedName("hide_phone")
    var hidePhone: String = "",
    @field:SerializedName("CODE")
    var code: String = "",
    @field:SerializedName("total_live_ads")
    var totalLiveAds: Int = 0,
    @field:SerializedName("kong_consumer_name")
    var kongConsumerName: String = "android",
    var email: String = "",
    var phone: String = "",
    var status: String = "",
    var avatar: String = "",
    var registerDate: String = "",
    var parent: String = "",
    var reference: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var region: String = "",
    var subarea: String = "",
    var gender: String = "",
    var birthday: String = "",
    var jwt: String = "",
    var attributes: NuAuthAccount? = null
)
