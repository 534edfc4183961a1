/*
 * Gathers JSON and map keys as compile-time constants in a companion object, so code reads them as
 * AuthConstant.NAME without creating an instance.
 */
package com.melnotix.my.models.auth

/**
 * Several keys repeat the @SerializedName keys in AuthAutoSignUpReqBody and AuthJwtReqBody, so a key
 * changed here must be changed there too.
 */
class AuthConstant {

    companion object {
        const val AUTO_SIGNUP = "autosignup"
        const val GOOGLE_ID = "g_user_id"
        const val GOOGLE_AVATAR_URL = "g_avatar_url"
        const val GOOGLE_TOKEN = "google_token"
        const val KONG_CONSUMER_NAME = "kong_consumer_name"
        const val LOGIN_TYPE = "login_type"
        const val APP_ID = "app_id"
        const val FB_TOKEN = "fb_token"
        const val FB_USER_ID = "fb_user_id"
        const val FB_AVATAR_URL = "fb_avatar_url"
        /**
         * This key, "autosignin", differs from AUTO_SIGNUP's "autosignup" by only two letters. The
         * body field autoSignIn pairs with this one.
         */
        const val AUTO_SIGNIN = "autosignin"
        const val VERIFICATION_PASSWORD = "verification_password"
        const val SOURCE = "source"
        const val ACTION = "action"
        const val PASSWORD = "password"
        const val EMAIL = "email"
        const val USER_ID = "user_id"
        const val USER_ACCOUNT_ID = "user_acct_id"
        const val MEMBER_ID = "member_id"
        const val MEMBER_NAME = "member_name"
        const val TOTAL_LIVE_ADS = "total_live_ads"
        const val HIDE_PHONE = "hide_phone"
        /**
         * This is the only upper-case value here. Kotlin string equality is case-sensitive by
         * default, so it matches "CODE" but not "code".
         */
        const val CODE = "CODE"
        const val EXPIRED_TOKEN_ERROR = "exp"

    }

}
