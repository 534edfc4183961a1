/*
 * Holds app-wide configuration as mutable fields of a companion object: service hosts and base
 * URLs, auth and profile API paths, credentials, device and session identity, and network
 * constants. Every lateinit field must be assigned before its first read, or the read throws
 * UninitializedPropertyAccessException. Fields with defaults can be read at once and can be
 * reassigned at any time. All readers share the same state. getWebBaseUrl depends on apiScheme and
 * host being set beforehand.
 */
package app.config

import app.auth.NuAuthConfig

/**
 * Has no instance members, so every instance sees the same companion values.
 */
open class AppConfig {

    companion object {
        /**
         * Like the other lateinit hosts and URLs here, it has no default and must be set before
         * use.
         */
        lateinit var host: String
        lateinit var gatewayHost: String
        lateinit var nuAuthHost: String
        lateinit var nuAuthUserProfileHost: String
        lateinit var searchHost: String
        lateinit var maskHost: String
        lateinit var uApiHost: String
        lateinit var insertAdHost: String
        lateinit var shareHost: String
        lateinit var uApiBaseUrl: String
        lateinit var theMaskBaseUrl: String
        lateinit var adServerUrl: String
        lateinit var propertySearchBaseUrl: String
        lateinit var chatApiUrl: String
        lateinit var lightChatApiUrl: String
        lateinit var lightChatSocketUrl: String
        /** Upload endpoint for chat images; empty until set. */
        var uploadUrl: String = ""
        /** Upload endpoint for ad images; empty until set. */
        var imageUploadApiUrl: String = ""
        lateinit var playStoreBaseUrl: String
        lateinit var appBaseUrl: String
        lateinit var receiptBaseUrl: String
        lateinit var apolloGraphQlBaseUrl: String
        lateinit var vipBaseUrl: String
        lateinit var recordBaseUrl: String
        lateinit var imageHost: String
        lateinit var imageBaseUrl: String
        lateinit var fallbackHost: String
        lateinit var mapyBaseUrl: String
        lateinit var owlBaseUrl: String
        lateinit var loveBaseUrl: String
        lateinit var theMaskVersionUrl: String
        lateinit var magpieBaseUrl: String
        lateinit var plannerBaseUrl: String
        lateinit var nuAuthBaseUrl: String 
        lateinit var nuAuthUserProfileBaseUrl: String
        /**
         * Joined directly to host with no separator, so the scheme must carry its own separator.
         */
        lateinit var apiScheme: String

        /** The site's web address: scheme and host, no trailing slash. */
        fun getWebBaseUrl(): String = "$apiScheme$host"
        /**
         * With JvmField, Java code reads and writes this as a static field of AppConfig.
         */
        @JvmField
        var maxRetries: Int = 0
        lateinit var apiBaseUrl: String
        /**
         * A NuAuthConfig instance is created when the companion initialises and can be replaced
         * later.
         */
        var networkConfig: NuAuthConfig = NuAuthConfig()
        /**
         * The auth paths start with a slash and hold no host. logoutPath is v1, while the others
         * are v2.
         */
        var autoSignupPath: String = "/nuauthapi/v2/autosignup"
        var refreshValidatePath: String = "/nuauthapi/v2/refreshvalidate"
        var logoutPath: String = "/nuauthapi/v1/logout"
        var signInPath: String = "/nuauthapi/v2/signin"
        var challengePath: String = "/nuauthapi/v2/challenge"
        var signUpPath: String = "/nuauthapi/v2/signup"
        /**
         * profilePath and profileUpdatePath hold the same template. The {{blocket_token}} and
         * {{user_id}} placeholders stay literal in these strings until a caller replaces them.
         */
        var profilePath: String = "/profileapi/v1/user/profile/{{blocket_token}}"
        var profileUpdatePath: String = "/profileapi/v1/user/profile/{{blocket_token}}"
        var changePasswordPath: String = "/profileapi/v1/user/changepassword/{{blocket_token}}"
        var uploadAvatarPath: String = "/profileapi/v1/user/uploadavatar/{{blocket_token}}"
        var forgetPasswordPath: String = "/profileapi/v1/user/forgetpassword"
        var userDetailPath: String = "/profileapi/v1/user/detail/{{blocket_token}}/{{user_id}}"
        
        lateinit var eyrieApiBaseUrl: String
        lateinit var escrowApiBaseUrl: String
        lateinit var eagleSearchBaseUrl: String
        lateinit var dashboardApiBaseUrl: String
        lateinit var khalApiBaseUrl: String
        lateinit var surveyApiBaseUrl: String
        lateinit var orderBaseUrl: String
        lateinit var newInsertAdApiBaseUrl: String
        lateinit var mapyApiV3BaseUrl: String
        lateinit var saveSearchBaseUrl: String
        lateinit var recommendedAdsUrl: String
        lateinit var doveApiBaseUrl: String
        lateinit var irisApiUrl: String
        lateinit var reportUserApiUrl: String
        lateinit var pigeonApiBaseUrl: String
        
        var apiToken: String = ""
        var apiSecret: String = ""
        /** Joined after the ad view challenge before it is hashed; empty until configured. */
        var hashSalt: String = ""
        /**
         * Unlike sessionToken, this is nullable. JvmStatic gives Java a static getter and setter
         * for it.
         */
        @JvmStatic
        var userToken: String? = ""
        @JvmField
        var deviceId: String = ""
        var sessionToken: String = ""
        @JvmField
        var clientName: String = "marketplace_android"
        /**
         * Has a slash at both ends, so joining it needs no extra separator.
         */
        var apiPrefix: String = "/api/"
        @JvmField
        var socketPort: Int = 41337
        @JvmField
        var httpsPort: Int = 443
        /**
         * Holds nine %s slots, so formatting it with fewer than nine arguments throws
         * MissingFormatArgumentException.
         */
        var userAgentFormat: String = "UAAPK%s; SDK%s; %s; %s %s v%s; %s %s %s;"
        /**
         * Kept as a name, so it must be resolved to a Charset wherever it is used.
         */
        @JvmField
        var charsetName: String = "UTF-8"
        @JvmField
        var mapySecretKeyName: String = "MAPY_SECRET_KEY"
        /**
         * The name of the API key in the native key map until the application loads it; then the
         * key itself, or null when the map has none.
         */
        @JvmField
        var apiKey: String? = "API_KEY"
        /**
         * Key names, not values; they are plain text constants that can be reassigned.
         */
        var addBetaUserKey: String = "add_beta_user"
        var sentByAndroidAppKey: String = "sent_by_android_app"
        @JvmField
        var marketCode: String = "my"
    }
}

/** Earlier name of [AppConfig], still named by some callers. */
typealias AppConfig2 = AppConfig
