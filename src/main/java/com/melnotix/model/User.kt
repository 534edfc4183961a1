/*
 * Holds one user's account and profile data as Gson-mapped JSON fields, plus helpers that derive
 * display values from them. These helpers work out a full name, a display name, a profile picture
 * URL and the effective member id, and the login check relies on that member id. Every field is
 * mutable, so the derived values reflect whatever was last assigned.
 */
package com.melnotix.model

import com.google.gson.annotations.SerializedName
import app.config.AdConfig

/**
 * The Facebook and Google fields and isLogin have no SerializedName, so Gson maps them by their
 * own names; equals, hashCode and copy cover every constructor parameter.
 */
data class User constructor(

    @SerializedName(value = "userAccountId", alternate = ["user_acct_id", "user_account_id"])
    var userAccountId: String,

    @SerializedName(value = "user_id")
    var userId: String,

    @SerializedName(value = "member_id")
    var memberId: String,

    @SerializedName(value = "token")
    var token: String,

    @SerializedName(value = "member_name")
    var username: String,

    @SerializedName(value = "name")
    var name: String,

    @SerializedName(value = "email")
    var email: String,

    @SerializedName(value = "phone")
    var phone: String,

    @SerializedName(value = "hide_phone")
    var hidePhone: String,

    @SerializedName(value = "registered")
    var registered: String = "0",

    @SerializedName(value = "total_live_ads")
    var totalAds: String = "0",

    @SerializedName(value = "countryCode")
    var countryCode: String,

    @SerializedName(value = "lastSignIn")
    var lastSignIn: Long = 0,

    @SerializedName(value = "imageUrl")
    var imageUrl: String,

    @SerializedName(value = "firstname")
    var firstname: String,

    @SerializedName(value = "lastname")
    var lastname: String,

    @SerializedName(value = "avatar")
    var avatar: String?,

    @SerializedName(value = "avatar_url")
    var avatarUrl: String?,

    @SerializedName(value = "region")
    var region: String,

    @SerializedName(value = "subarea")
    var subarea: String,

    @SerializedName(value = "birthMonth")
    var birthMonth: String,

    @SerializedName(value = "birthYear")
    var birthYear: String,

    @SerializedName(value = "gender")
    var gender: String,

    @SerializedName(value = "register_date")
    var register_date: String,

    @SerializedName(value = "login_type")
    var loginType: String,

    // Facebook params
    var facebookId: String,
    var facebookToken: String,
    var facebookAvatarUrl: String,

    // Google params
    var googleId: String,
    var googleToken: String,
    var googleAvatarUrl: String,

    var isLogin: Boolean = false
) {
    // Fills every field with an empty string except totalAds "0" and lastSignIn 0, and isLogin
    // keeps its false default; registered gets "" here, not its "0" default.
    constructor() : this("", "", "", "", "", "", "", "", "", "", "0", "", 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")

    // Decrements the ad count, never going below zero; an unparsable count becomes "0"
    fun decreaseTotalAds() {
        try {
            // For example "3" becomes "2", while "0" gives -1, which is clamped back to 0.
            totalAds = totalAds.toInt().minus(1).let {
                it.takeIf { it >= 0 } ?: 0
            }.toString()
        } catch (e: Exception) {
            // Reached when totalAds isn't an integer, for example "abc" or "".
            totalAds = "0"
        }

    }

    fun getFullName(): String {
        var resultFirstName = ""
        var resultLastname = ""
        var result = ""
        // Blank parts are skipped, so firstname "Ann" and lastname "" give "Ann", and "Ann" with
        // "Lee" gives "Ann Lee".
        if (!firstname.isBlank()) {
            resultFirstName = firstname
            result += resultFirstName
        }
        if (!lastname.isBlank()) {
            resultLastname = lastname
            // The separator is only added when a first name came before, so "" with "Lee" gives
            // "Lee" without a leading space.
            if (!result.isBlank()) {
                result += " "
            }
            result += resultLastname
        }
        return result
    }

    fun isUserLogin(): Boolean {
        // A set isLogin flag is not enough; userMemberId must also resolve to a non-blank id.
        return isLogin && !userMemberId.isBlank()
    }

    /**
     * Avatar URL or avatar when it is a JPEG image, else the image URL
     */
    val profilePicture: String
        get() {
            var profile_picture = ""
            if (avatarUrl.isNullOrBlank()) {
                if (avatar.isNullOrBlank()) {
                    profile_picture = imageUrl
                } else {
                    // A non-blank avatar without a .jpg or .jpeg ending leaves the result empty
                    // and does not fall back to imageUrl.
                    if (avatar!!.endsWith(".jpg") || avatar!!.endsWith(".jpeg")) {
                        profile_picture = avatar!!
                    }
                }
            } else {
                // avatarUrl wins whenever it is non-blank, so "x.png" yields "" even when avatar
                // or imageUrl hold usable values; the suffix check is case-sensitive.
                if (avatarUrl!!.endsWith(".jpg") || avatarUrl!!.endsWith(".jpeg")) {
                    profile_picture = avatarUrl!!
                }
            }
            return profile_picture
        }

    /**
     * Name of the user: name, else username, else first name, else the part of the email before "@"
     */
    fun getUserName(): String {
        var manin = ""
        manin = if (name.isNullOrBlank()) {
            if (username.isNullOrBlank()) {
                if (firstname.isNullOrBlank()) {
                    email.split("@")[0]
                } else {
                    firstname
                }
            } else {
                username
            }
        } else {
            name
        }
        return manin
    }

    /**
     * Member id, or the user id when the member id is blank
     */
    val userMemberId: String
        get() = if (!memberId.isNullOrBlank()) {
            memberId
        } else userId

    /**
     * Is dummy email
     * - Check if the email is on the configured dummy domain
     */
    fun isDummyEmail(): Boolean {
        val config = AdConfig.config
        return if (!config.domain().isBlank()) {
            email.endsWith("@" + config.domain())
        } else false

    }
}
