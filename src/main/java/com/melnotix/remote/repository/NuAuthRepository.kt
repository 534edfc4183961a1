/*
 * Wraps the auth API, the UserSession holder and local storage into RxJava flows for sign-in,
 * sign-up, social sign-in, OTP verification, token refresh and password reset. Each login path
 * turns the API response into a ResourceState. Responses with usable tokens go through
 * persistAccount, which checks the JWT uid claim and the tokens, writes the account to shared
 * preferences under "nuAuth" and then clears the previous session. Sign-up and social sign-in
 * install the parsed User into UserAccount only after that clear. refreshValidateToken writes new
 * tokens back into UserSession, and the global TokenThreadState flag keeps refreshes from
 * overlapping.
 */
package com.melnotix.remote.repository

import android.app.Application
import api.AuthApi
import com.auth0.android.jwt.JWT
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.ResourceState
import com.melnotix.model.Status
import com.melnotix.model.User
import com.melnotix.model.UserAccount
import com.melnotix.model.auth.NuAuthAccount
import com.melnotix.model.auth.NuAuthRequest
import com.melnotix.model.auth.NuAuthTokenRequest
import com.melnotix.model.base_model.ApiRequest
import com.melnotix.model.base_model.Data
import com.melnotix.model.room.dao.NuAuthDao
import com.melnotix.remote.interceptors.exception.RemoteException
import app.config.AdConfig
import app.config.AppConfig2
import errors.ErrorType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.util.Date
import java.util.LinkedHashMap
import app.resources.Logger
import login.AuthProvider
import session.UserSession
import token.TokenThreadState

class NuAuthRepository constructor(
    private val nuAuthApiService: AuthApi,
    private val nuAuthManager: UserSession,
    private val nuAuthDao: NuAuthDao,
    application: Application
) {

    /**
     * Application context, used for shared preferences and the country lookup, so no activity is
     * held by this repository.
     */
    private val context = application.applicationContext

    /**
     * Each token getter reads UserSession on every call, so it sees values written by
     * refreshValidateToken; any of them may be null.
     */
    fun getAccessToken(): String? {
        return nuAuthManager.accessToken
    }

    fun getBlocketToken(): String? {
        return nuAuthManager.blocketToken
    }

    fun getIrisToken(): String? {
        return nuAuthManager.irisToken
    }

    fun getChatAccessToken(): String? {
        return nuAuthManager.chatAccessToken
    }

    fun getChatRefreshToken(): String? {
        return nuAuthManager.chatRefreshToken
    }

    fun getRefreshToken(): String? {
        return nuAuthManager.refreshToken
    }

    fun getUserId(): String? {
        return nuAuthManager.userId
    }

    /**
     * Reads from the Room DAO, a separate store from the "nuAuth" preferences entry that
     * persistAccount and saveTokens write.
     */
    fun getStoredAccounts(): List<NuAuthAccount> {
        return nuAuthDao.nuAuthAccounts
    }

    /**
     * Emits success once UserSession holds the refreshed tokens. Emits generalError without a
     * network call when a token is missing or blank, or when another refresh holds the flag.
     */
    fun refreshValidateToken(): Single<ResourceState> {
        Logger.log("nuauthrepo refresh token running ")
        val accessToken = getAccessToken()
        val refreshToken = getRefreshToken()
        // Both tokens must be present, because the refresh token goes in the body and the access
        // token in the Authorization header.
        if (accessToken != null && !accessToken.isBlank()
            && refreshToken != null && !refreshToken.isBlank()
        ) {
            if (!TokenThreadState.isRunning()) {

                // The flag is set when this method is called, before anyone subscribes, and is
                // cleared in the map's finally block, in doOnError and in doFinally.
                TokenThreadState.setRunning(true)
                Logger.log("tokenThreadRunning is true")
                val tokenRequest = NuAuthTokenRequest(
                    refreshToken,
                    "android",
                    AppConfig2.apiSecret
                )

                if (refreshToken.isNotEmpty()) {
                    // Logs only the dot-separated part count, not the token, so a token shaped
                    // like a.b.c logs 3.
                    CrashReporter.logMessage("BaseActivity : Old Refresh Token parts : " + refreshToken.split(".").size)
                }

                // LinkedHashMap keeps the headers in the order they are inserted here.
                val map: MutableMap<String, String> = LinkedHashMap()
                map["User-Agent"] = AppConfig2.deviceId
                map["Authorization"] = "Bearer $accessToken"
                map["Content-type"] = "application/json"
                map["Cache-Control"] = "no-cache"

                return nuAuthApiService.authenticateWithHeaders(
                    AdConfig.refreshValidateUrl,
                    map,
                    ApiRequest(Data(null, tokenRequest))
                ).map { response ->
                    val attributes = response.data.attributes!!
                    // If attributes are null, the !! above throws before this try, so
                    // recordException is skipped and the failure reaches doOnError instead.
                    try {
                        nuAuthManager.updateTokens(
                            attributes.accessToken,
                            attributes.refreshToken,
                            attributes.irisToken,
                            attributes.chatAccessToken,
                            attributes.chatRefreshToken
                        )

                        return@map ResourceState.success()
                    } catch (e: Exception) {
                        CrashReporter.recordException(e)

                        throw e
                    } finally {
                        // Runs on success and when updateTokens throws, so a failed save does not
                        // leave the flag set.
                        TokenThreadState.setRunning(false)
                        Logger.log("tokenThreadRunning is false")
                    }
                }.doOnError {
                    // Covers API and mapping errors. The flag is cleared here before the error is
                    // reported.
                    TokenThreadState.setRunning(false)
                    CrashReporter.logMessage("RefreshValidate OnError: $it")
                    CrashReporter.recordThrowable(it)
                }.doFinally {
                    // Also clears the guard when the caller disposes before the refresh completes.
                    TokenThreadState.setRunning(false)
                }
            }
        } else {
            // Reached when either token is null or blank.
            return Single.create<ResourceState> { emitter: SingleEmitter<ResourceState> ->
                if (!emitter.isDisposed) {
                    emitter.onSuccess(ResourceState.generalError())
                } else {
                    // A subscriber that has already disposed cannot receive this exception.
                    throw RemoteException(ErrorType.UNKNOWN.msg)
                }
            }
        }

        // A refresh is already running
        return Single.create<ResourceState> { emitter: SingleEmitter<ResourceState> ->
            if (!emitter.isDisposed) {
                emitter.onSuccess(ResourceState.generalError())
            } else {
                throw RemoteException(ErrorType.UNKNOWN.msg)
            }
        }
    }

    /**
     * Builds the account from the current UserAccount.userData, so that data must already be set.
     * It overwrites the same "nuAuth" preferences entry that persistAccount uses and does not
     * update UserSession.
     */
    fun saveTokens(
        accessToken: String,
        refreshToken: String,
        blocketToken: String,
        irisToken: String
    ) {
        val nuAuthAccount = NuAuthAccount(
            UserAccount.userData.userMemberId,
            UserAccount.userData.email,
            UserAccount.userData.firstname,
            UserAccount.userData.lastname,
            accessToken,
            refreshToken,
            blocketToken,
            irisToken
        )

        SharedPreferencesUtils
            .saveEncodedObject(
                context,
                "nuAuth",
                nuAuthAccount
            )
    }

    /**
     * A response without a challenge token is persisted straight away. With a challenge token, the
     * account is returned inside the success state and nothing is saved.
     */
    fun signIn(nuAuthRequest: NuAuthRequest): Single<ResourceState> {
        return nuAuthApiService.nuLoginAlt(
            AdConfig.nuLoginUrl,
            ApiRequest(Data(null, nuAuthRequest))
        )
            .map { response ->
                val nuAuthAccount = response.data.attributes!!
                try {
                    return@map when {
                        nuAuthAccount.challengeToken.isNullOrBlank()
                        -> persistAccount(nuAuthAccount)
                        else -> {
                            buildSuccessState(nuAuthAccount)
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from persistAccount, such as a malformed access token rejected by
                    // the JWT parser, are reported and then fail the Single.
                    CrashReporter.recordException(e)

                    throw e
                }
            }
    }

    fun signUp(requestJson: JsonObject): Single<ResourceState> {
        // These addProperty calls change the caller's JsonObject in place, and any key that
        // already exists is overwritten.
        requestJson
            .addProperty(
                "action",
                "signup"
            )
        requestJson
            .addProperty(
                "login_type",
                AuthProvider.EMAIL.value
            )
        requestJson
            .addProperty(
                "source",
                "android_mudah"
            )
        requestJson
            .addProperty(
                "autosignin",
                "true"
            )
        requestJson
            .addProperty(
                "kong_consumer_name",
                "android"
            )
        requestJson
            .addProperty(
                "app_id",
                "mudah_android"
            )

        return nuAuthApiService.postJson(
            AdConfig.signUpUrl,
            requestJson
        )
            .map { jsonObject ->
                try {
                    // A response without data.attributes maps to generalError rather than an
                    // exception.
                    if (jsonObject.has("data") && jsonObject.getAsJsonObject("data")
                            .has("attributes")
                    ) {
                        val gsonBuilder = GsonBuilder()
                        val gson = gsonBuilder.create()

                        // The User is parsed from the whole data object, while the account is
                        // parsed from its attributes child.
                        val user = gson
                            .fromJson(
                                jsonObject["data"],
                                User::class.java
                            )

                        val nuAuthData = gson
                            .fromJson(
                                jsonObject["data"].asJsonObject.getAsJsonObject("attributes"),
                                NuAuthAccount::class.java
                            )

                        val state = persistAccount(nuAuthData)
                        // Any non-success state from persistAccount, such as the "pro_" error, is
                        // passed through and no user data is written.
                        if (state.status == Status.SUCCESS) {
                            user.loginType = AuthProvider.EMAIL.value
                            user.isLogin = true
                            user.lastSignIn = Date().time
                            user.countryCode = AppHelpers.getCountryIso(context)

                            // This runs after persistAccount has already cleared the previous
                            // session, so the new user data survives that clear.
                            UserAccount.userData = user
                            UserAccount.saveUserDataPreferences(context)

                            return@map ResourceState.success()
                        }

                        return@map state
                    } else {
                        return@map ResourceState.generalError()
                    }
                } catch (e: Exception) {
                    CrashReporter.recordException(e)

                    throw e
                }
            }
    }

    /**
     * Follows the same flow as signUp, but login_type comes from loginType.
     */
    fun socialSignIn(
        loginType: AuthProvider,
        requestJson: JsonObject
    ): Single<ResourceState> {
        requestJson
            .addProperty(
                "action",
                "signup"
            )
        requestJson
            .addProperty(
                "kong_consumer_name",
                "android"
            )
        requestJson
            .addProperty(
                "login_type",
                loginType.value
            )
        requestJson
            .addProperty(
                "source",
                "android_mudah"
            )
        requestJson
            .addProperty(
                "autosignin",
                "true"
            )
        requestJson
            .addProperty(
                "app_id",
                "mudah_android"
            )

        return nuAuthApiService.postJson(
            AdConfig.signUpUrl,
            requestJson
        )
            .map { jsonObject ->
                try {
                    if (jsonObject.has("data") && jsonObject.getAsJsonObject("data")
                            .has("attributes")
                    ) {
                        val gsonBuilder = GsonBuilder()
                        val gson = gsonBuilder.create()

                        val user = gson
                            .fromJson(
                                jsonObject["data"],
                                User::class.java
                            )

                        val nuAuthData = gson
                            .fromJson(
                                jsonObject["data"].asJsonObject.getAsJsonObject("attributes"),
                                NuAuthAccount::class.java
                            )

                        val state = persistAccount(nuAuthData)
                        if (state.status == Status.SUCCESS) {
                            user.loginType = loginType.value
                            user.isLogin = true
                            // For Facebook only, a blank email in the response is filled from the
                            // request's "email" field when that field is present.
                            if (loginType == AuthProvider.FACEBOOK && user.email.isNullOrBlank() && requestJson.has(
                                    "email"
                                )
                            ) {
                                user.email = requestJson["email"].asString
                            }
                            user.lastSignIn = Date().time
                            user.countryCode = AppHelpers.getCountryIso(context)

                            UserAccount.userData = user
                            UserAccount.saveUserDataPreferences(context)

                            return@map ResourceState.success()
                        }
                        return@map state
                    } else {
                        return@map ResourceState.generalError()
                    }
                } catch (e: Exception) {
                    CrashReporter.recordException(e)

                    throw e
                }
            }
    }

    /**
     * Sends a "user"-typed request and always passes the result to persistAccount, with no
     * challenge-token branch.
     */
    fun verifyOtp(nuAuthRequest: NuAuthRequest?): Single<ResourceState> {
        return nuAuthApiService.nuLogin(
            AdConfig.loginUrl,
            ApiRequest(Data("user", nuAuthRequest))
        )
            .map { response ->
                val nuAuthAccount = response.data.attributes!!
                try {
                    return@map persistAccount(nuAuthAccount)
                } catch (e: Exception) {
                    CrashReporter.recordException(e)

                    throw e
                }
            }
    }

    /**
     * Deletes only the DAO rows; the "nuAuth" preferences entry is left untouched.
     */
    fun clearAccounts() {
        nuAuthDao.deleteAll()
    }

    fun forgotPassword(params: HashMap<String, Any>): Single<ResourceState> {

        return nuAuthApiService.forgotPassword(
            AdConfig.forgotPasswordUrl,
            params
        )
            .map { auth ->
                try {
                    // The comparison ignores case, so "ok" and "Ok" also count as success. Both
                    // branches carry the server message.
                    if (auth.status.equals(
                            "OK",
                            true
                        )
                    ) {
                        return@map ResourceState.successWithMsg(auth.message)
                    }
                    return@map ResourceState.error(msg = auth.message)
                } catch (e: Exception) {
                    CrashReporter.recordException(e)

                    throw e
                }
            }
    }

    /**
     * Missing values become empty strings, so the map always holds exactly these four keys.
     */
    fun buildTokenParams(): HashMap<String, Any> {

        return HashMap<String, Any>()
            .apply {
                this["blocket_token"] = getBlocketToken() ?: ""
                this["access_token"] = getAccessToken() ?: ""
                this["refresh_token"] = getRefreshToken() ?: ""
                this["user_id"] = getUserId() ?: ""
            }
    }

    /**
     * The DAO's Single is returned as is.
     */
    fun observeMigratedAccounts(): Single<List<NuAuthAccount>> {
        return nuAuthDao.getMigrateNuAuthAccount()
    }

    /**
     * Returns the account as the success payload without saving it.
     */
    private fun buildSuccessState(nuAuthAccount: NuAuthAccount): ResourceState {
        return ResourceState.successWithResponse(nuAuthAccount)
    }

    /**
     * Validates the account and saves it. Returns generalError, the "pro_" error or success, and
     * writes storage only when it returns success.
     */
    private fun persistAccount(nuAuthAccount: NuAuthAccount): ResourceState {
        // The uid claim is read from the access token's payload; a malformed token makes the JWT
        // constructor throw.
        val jwt = JWT(nuAuthAccount.accessToken)
        val uid: String? = jwt.getClaim("uid").asString()
        val blocketToken = nuAuthAccount.blocketToken

        // A blank uid or blocket token is rejected before the prefix check below.
        if (uid.isNullOrBlank()
            || blocketToken.isNullOrBlank()
        ) {
            return ResourceState.generalError()
        }

        // Pro accounts have blocket tokens starting with "pro_"
        if (blocketToken.startsWith(
                "pro_", true
            )
        ) {
            // The prefix check ignores case, so "PRO_x" is rejected just like "pro_x".
            return ResourceState
                .error(
                    RemoteException(
                        ErrorType.PRO_NIAGA.msg
                    )
                )
        }

        nuAuthAccount.userId = ""
        // userId comes from the token's uid claim, not from the response body.
        nuAuthAccount.userId = uid

        // These checks run after userId is set, so a rejected account has already been changed in
        // memory but is never saved.
        if (nuAuthAccount.accessToken.isNullOrBlank()
            || nuAuthAccount.refreshToken.isNullOrBlank()
            || nuAuthAccount.irisToken.isNullOrBlank()
        ) {
            return ResourceState.generalError()
        }

        SharedPreferencesUtils
            .saveEncodedObject(
                context,
                "nuAuth",
                nuAuthAccount
            )

        // clear existing session
        UserAccount.clearDataOnLogout(context)

        // Unlike buildSuccessState, this success state carries no account.
        return ResourceState.success()
    }
}
