package com.melnotix.my.models.auth

import com.melnotix.model.auth.NuAuthAccount
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every parameter has a default, so Data can be built with no arguments; missing values become ""
 * or 0, except kongConsumerName, which falls back to "android", and attributes, which is null.
 */
class Data(
    val token: String = "",
    @field:c_2("user_acct_id")
    var userAccountId: Int = 0,
    @field:c_2("member_id")
    var memberId: Int = 0,
    @field:c_2("member_name")
    var memberName: String = "",
    @field:c_2("user_id")
    var userId: Int = 0,
    @field:c_2("hide_phone")
    var hidePhone: String = "",
    @field:c_2("CODE")
    var code: String = "",
    @field:c_2("total_live_ads")
    var totalLiveAds: Int = 0,
    @field:c_2("kong_consumer_name")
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
