package app.config

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import org.json.JSONObject

/**
 * Process-wide settings and state of the app session: push tokens, device ids, counters, the
 * favourite store and the values the remote app config sets (see AppConfigRepository2). Values
 * live in the companion and are lost when the process ends.
 */
class AdConfig {

    /** Holds the dummy e-mail domain of accounts created through a social login. */
    class EmailConfig {
        var dummyEmailDomain: String = ""

        fun domain(): String = dummyEmailDomain
    }

    companion object {
        // Device and push
        @JvmField var deviceId: String = ""
        @JvmField var deviceUuid: String = ""
        @JvmField var fcmToken: String = ""
        @JvmField var hmsToken: String = ""
        @JvmField var pushToken: String = ""
        @JvmField var trackingKey: String = ""
        @JvmField var userLanguage: String = ""
        @JvmField var countryCode: String = ""
        @JvmField var deviceRegistrationEnabled: Boolean = true

        /** Web base of the ad pages; an ad's page is this with "<listId>.htm" appended. */
        @JvmField var baseUri: Uri = Uri.EMPTY

        @JvmStatic
        val PROTOCOL: Uri
            get() = baseUri

        // Launch
        @JvmField var isFirstTimeUser: Boolean = false
        @JvmField var firstLaunchDate: String = ""
        @JvmField var launchLocationSelected: Boolean = false
        @JvmField var betaUserConsent: Boolean = false
        @JvmField var enabled: Boolean = true

        // Counters
        @JvmField var notificationCount: Int = 0
        @JvmField var unreadCount: Int = 0
        @JvmField var postCount: Int = 0
        @JvmField var chatNotificationId: Int = 0

        /** The unread badge count; the same value as [unreadCount]. */
        var counter: Int
            get() = unreadCount
            set(value) {
                unreadCount = value
            }

        // Chat
        @JvmField var chatEnabled: Boolean = false
        @JvmField var shouldShowChatMVP: Boolean = false
        @JvmField var chatSocketEnable: Boolean = false
        @JvmField var disableChatValidation: Boolean = false
        @JvmField var chatOnlyCategories: SparseIntArray = SparseIntArray()
        @JvmField var onlineTimer: Long = 0
        @JvmField var typingTimer: Long = 0
        @JvmField var showTypingTimer: Long = 0
        @JvmField var reregisterDeviceTimer: Long = 0

        /** Chat switch of the remote config; the same value as [chatEnabled]. */
        var enableChat: Boolean
            get() = chatEnabled
            set(value) {
                chatEnabled = value
            }

        @JvmStatic
        val isChatEnabled: Boolean
            get() = chatEnabled

        // Maintenance
        @JvmField var isListingMaintenance: Boolean = false
        @JvmField var isChatMaintenance: Boolean = false
        @JvmField var isLoginMaintenance: Boolean = false

        /** Login is under maintenance. */
        @JvmStatic
        val isUnderMaintenance: Boolean
            get() = isLoginMaintenance

        // Tracking
        @JvmField var trackingEnabled: Boolean = false
        @JvmField var adTrackingEnabled: Boolean = true
        @JvmField var pdpnEnabled: Boolean = false

        /** AppsFlyer switch of the remote config; the same value as [trackingEnabled]. */
        var appsFlyerEnabled: Boolean
            get() = trackingEnabled
            set(value) {
                trackingEnabled = value
            }

        // DFP (Google Ad Manager)
        @JvmField var dfpMainEnable: Boolean = false
        @JvmField var dfpEnableCategory: String = ""

        /** Ad unit path from the remote config; "categoryId" in it is replaced by the category. */
        @JvmField var dfpAdUnitId: String = ""

        @JvmStatic
        val isDfpEnabled: Boolean
            get() = dfpMainEnable

        /** The categories that show a DFP banner. */
        @JvmStatic
        val dfpKeyword: String
            get() = dfpEnableCategory

        @JvmStatic
        val AD_VIEW_DFP_UNIT_ID: String
            get() = dfpAdUnitId

        @JvmStatic
        val ADVIEW_DFP_AD_UNIT_ID: String
            get() = dfpAdUnitId

        @JvmStatic
        val DFP_BANNER_AD_UNIT: String
            get() = dfpAdUnitId

        // Ad view and search
        @JvmField var hiddenLabels: List<String> = emptyList()
        @JvmField var blockedWords: List<String> = emptyList()
        @JvmField var requiredLoginCategoryForAdReply: String = ""
        @JvmField var deleteAdReasons: JSONObject = JSONObject()

        var deleteAdReasonJson: JSONObject
            get() = deleteAdReasons
            set(value) {
                deleteAdReasons = value
            }

        /** Ad parameter labels that the ad view does not list; the same list as [hiddenLabels]. */
        @JvmStatic
        fun ignoreParamsIdList(): List<String> = hiddenLabels

        // Favourites: list id -> favourite, kept in memory and synced by FavouriteManager.
        private val favouriteStore = SparseBooleanArray()

        @JvmField var maxFavourite: Int = 200

        @JvmStatic
        val favouriteLimit: Int
            get() = maxFavourite

        @JvmStatic
        fun favourites(): SparseBooleanArray = favouriteStore

        @JvmStatic
        fun getJsonFavouriteStore(): SparseBooleanArray = favouriteStore

        // Saved searches
        private var savedSearchNotification = false
        private var savedSearchNotified = false
        private var savedSearchTotal = 0

        @JvmStatic
        fun setSavedSearchNotification(enabled: Boolean) {
            savedSearchNotification = enabled
        }

        /** Fed from the "notification_saved_search" preference: the saved-search notification flag. */
        @JvmStatic
        fun setApiToken(enabled: Boolean) {
            savedSearchNotification = enabled
        }

        @JvmStatic
        fun setSavedSearchNotified(notified: Boolean) {
            savedSearchNotified = notified
        }

        @JvmStatic
        fun hasSavedSearchUpdates(): Boolean = savedSearchNotified

        @JvmStatic
        fun setSavedSearchTotal(total: Int) {
            savedSearchTotal = total
        }

        // Account and app
        @JvmField val config = EmailConfig()
        private var userIp: String = ""
        var versionCode: Int = 0
            private set
        private var encryptSalt: String? = null
        private var shouldPromptProfile = false
        private var retryPasswordCount = 0
        private var activeSurveyId = 0
        private var proniagaLoginUrl: String = ""
        private var lanvomexUrl: String = ""

        @JvmStatic
        fun setDummyEmailDomain(domain: String) {
            config.dummyEmailDomain = domain
        }

        @JvmStatic
        fun setUserIp(ip: String) {
            userIp = ip
        }

        @JvmStatic
        fun setVersionCode(code: Int) {
            versionCode = code
        }

        /**
         * Fills [AppConfig.userAgentFormat] with the app and device details and keeps the result
         * in [AppConfig.deviceId], which the network clients send as the user agent.
         */
        @JvmStatic
        fun buildUserAgent(context: Context) {
            AppConfig.deviceId = String.format(
                AppConfig.userAgentFormat,
                versionCode,
                Build.VERSION.SDK_INT,
                context.packageName,
                Build.MANUFACTURER,
                Build.MODEL,
                Build.VERSION.RELEASE,
                AppConfig.clientName,
                AppConfig.marketCode,
                deviceId
            )
        }

        @JvmStatic
        fun setEncryptSalt(salt: String?) {
            encryptSalt = salt
        }

        /** The passphrase of AesGcmCrypter: the salt set by [setEncryptSalt], or null before. */
        @JvmStatic
        fun getSecretKey(): String? = encryptSalt

        @JvmStatic
        fun setShouldPromptProfile(prompt: Boolean) {
            shouldPromptProfile = prompt
        }

        @JvmStatic
        fun setRetryPasswordCount(count: Int) {
            retryPasswordCount = count
        }

        @JvmStatic
        fun setActiveSurveyId(id: Int) {
            activeSurveyId = id
        }

        /** Web link of the pro-niaga login, from the remote config. */
        @JvmStatic
        fun setUserToken(url: String) {
            proniagaLoginUrl = url
        }

        /** Web link of the escrow service, from the remote config. */
        @JvmStatic
        fun setSessionToken(url: String) {
            lanvomexUrl = url
        }

        /** Web link of the escrow service, as set from the remote config. */
        @JvmStatic
        fun getButtonUrl(): String = lanvomexUrl

        // Sign-in service endpoints: the auth hosts with the paths of AppConfig.
        val refreshValidateUrl: String get() = AppConfig.nuAuthBaseUrl + AppConfig.refreshValidatePath
        val nuLoginUrl: String get() = AppConfig.nuAuthBaseUrl + AppConfig.signInPath
        val loginUrl: String get() = AppConfig.nuAuthBaseUrl + AppConfig.challengePath
        val signUpUrl: String get() = AppConfig.nuAuthBaseUrl + AppConfig.signUpPath
        val forgotPasswordUrl: String get() = AppConfig.nuAuthUserProfileBaseUrl + AppConfig.forgetPasswordPath
    }
}
