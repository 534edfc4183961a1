/*
 * Calls the user account API and stores what comes back about the signed-in user. getUserDetail
 * and getUserProfile build a full URL from the base URL, an endpoint path and query params, then
 * call the API. They map each reply to a ResourceState through private mapper classes, which write
 * to shared preferences or UserAccount. The mappers reach the session and appContext through the
 * repository they hold. submitNuAuth uses a Retrofit callback that gives the body, HTTP code and
 * sent params to an AuthResultListener. fetchUserDetail and uploadProfilePicture return the API
 * streams unchanged.
 */
package com.melnotix.remote.repository

import android.app.Application
import android.content.Context
import android.net.Uri
import api.UserAccountApi
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.ResourceState
import com.melnotix.model.User
import com.melnotix.model.UserAccount
import com.melnotix.model.base_model.ApiRequest
import com.melnotix.model.base_model.Auth
import com.melnotix.model.common.ErrorException
import com.melnotix.model.profile.ProfilePicUploadResponse
import com.melnotix.model.user.UserDetailResponse
import config.EndpointConfig
import config.UrlConfig
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import login.AuthProvider
import session.UserSession
import okhttp3.RequestBody
import okhttp3.MultipartBody
import app.resources.ErrorCode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserRepository(
    private val userApiService: UserAccountApi,
    private val nuAuthManager: UserSession,
    application: Application
) {

    /**
     * Holds the application context, not an activity, because UserProfileMapper uses it later to
     * read the country ISO and to save user data.
     */
    private val appContext = application.applicationContext

    fun getUserDetail(context: Context): Single<ResourceState> {
        // Declared outside the try so that the catch can record whatever URL was built before the
        // failure; it stays empty if the failure came earlier.
        var getUserDetailPath = ""
        try {
            // Both an account and a non-blank token are required; otherwise no request is made and
            // an error value is returned.
            val isValidUserData = nuAuthManager.getAccount() != null && !nuAuthManager.getBlocketToken().isNullOrBlank()

            return if (isValidUserData) {
                val params = hashMapOf<String, Any>()
                params.apply {
                    // A null token or user id leaves its key out of the query instead of sending a
                    // null value.
                    nuAuthManager.getBlocketToken()?.let { put("blocket_token", it) }
                    nuAuthManager.getUserId()?.let { put("user_id", it) }
                }

                val fullUrl = AppHelpers.buildUrlWithParams(UrlConfig.getBaseUrl() + EndpointConfig.getUserDetailPath(), params)
                getUserDetailPath = fullUrl
                // The URL is recorded before the request, so a later crash report carries it.
                CrashReporter.setStringKey("getUserDetailPath", fullUrl)
                userApiService.getUserDetail(fullUrl)
                    .map(UserDetailMapper(context, this))
            } else {
                CrashReporter.setStringKey(
                    "ERROR_CREDENTIAL_NOT_FOUND",
                    "nuauthAccount is null or blocket token isNullOrEmpty"
                )
                // The error is emitted as a success value, so subscribers receive it in onSuccess,
                // not onError.
                Single.just(ResourceState.error(Throwable("ERROR_CREDENTIAL_NOT_FOUND")))
            }
        } catch (exception: Exception) {
            // Only exceptions thrown while building the Single land here, not failures of the
            // request; they are rethrown after the path is recorded.
            CrashReporter.setStringKey("getUserDetailPath", getUserDetailPath)
            throw exception
        }
    }

    fun getUserProfile(
        loginType: AuthProvider,
        email: String?,
        profilePic: String?,
        userTokens: HashMap<String, Any>
    ): Single<ResourceState> {
        // True when the token is null or blank, so the request goes ahead only when a token
        // exists; otherwise ErrorException is thrown straight from the call.
        val isValidUserData = nuAuthManager.getBlocketToken().isNullOrBlank()
        if (!isValidUserData) {
            val fullUrl = AppHelpers.buildUrlWithParams(UrlConfig.getBaseUrl() + EndpointConfig.getAuthPath(), userTokens)
            // Uri.path drops the scheme and host, so the path and its query reach getAuth. If
            // there is no path, an empty string is used.
            val authPath = Uri.parse(fullUrl).let { uri -> (uri.path ?: "") + (uri.encodedQuery?.let { "?$it" } ?: "") }
            // UserProfileMapper updates the stored user from the reply before success is returned.
            return userApiService.getAuth(authPath)
                .map(UserProfileMapper(loginType, profilePic, email, this))
        } else throw ErrorException()
    }

    /**
     * onResult gets a null response on transport failure, the HTTP or error code, and the params
     * that were submitted.
     */
    interface AuthResultListener {
        fun onResult(
            response: Auth<User, ApiRequest<User>>?,
            responseCode: Int,
            params: Map<String, Any>
        )
    }

    fun submitNuAuth(
        params: HashMap<String, Any>,
        nuAuthResponse: AuthResultListener,
        userTokens: HashMap<String, Any>
    ) {
        // The query comes from userTokens, while params travel as the POST body; the path is
        // extracted the same way as in getUserProfile.
        val fullUrl = AppHelpers.buildUrlWithParams(UrlConfig.getBaseUrl() + EndpointConfig.getSubmitAuthPath(), userTokens)
        val authPath = Uri.parse(fullUrl).let { uri -> (uri.path ?: "") + (uri.encodedQuery?.let { "?$it" } ?: "") }
        // enqueue returns at once, and the listener is called later from AuthResponseCallback.
        userApiService.postAuth(authPath, params)
            .enqueue(AuthResponseCallback(nuAuthResponse, params))
    }

    fun fetchUserDetail(
        url: String,
        requestData: HashMap<String, Any>
    ): Observable<UserDetailResponse> {
        return userApiService.updateUserDetail(url, requestData)
    }

    fun uploadProfilePicture(
        uploadUrl: String?,
        subType: RequestBody?,
        file: MultipartBody.Part?
    ): Observable<ProfilePicUploadResponse> {
        // The API takes the file before subType, the reverse of this method's parameter order.
        return userApiService.uploadProfilePic(uploadUrl, file, subType)
    }

    /**
     * When the status equals the OK name, ignoring case (so "ok" matches), the whole response is
     * saved under "user_detail" and success is returned. Any other status records the status,
     * message and user id for crash reports and returns an error whose throwable message is the
     * response code.
     */
    private class UserDetailMapper(
        private val context: Context,
        private val userRepository: UserRepository
    ) : Function1<UserDetailResponse, ResourceState> {
        override fun invoke(userDetailResponse: UserDetailResponse): ResourceState {
            return if (userDetailResponse.status.equals(ErrorCode.OK.name, ignoreCase = true)) {
                SharedPreferencesUtils.saveObjectAsync(context, "user_detail", userDetailResponse)
                ResourceState.success()
            } else {
                CrashReporter.setStringKey(
                    "getUserDetailApiFailedStatus",
                    userDetailResponse.status
                )
                CrashReporter.setStringKey(
                    "getUserDetailApiFailedMsg",
                    userDetailResponse.msg
                )
                // A missing session user id is recorded as a fixed text so the key is still set.
                CrashReporter.setStringKey(
                    "getUserDetailApiFailedUserId",
                    userRepository.nuAuthManager.getUserId() ?: "UserId is null")
                ResourceState.error(
                    Throwable(userDetailResponse.code),
                    userDetailResponse.msg
                )
            }
        }
    }

    /**
     * A transport failure is reported as INTERNAL_SERVER_ERROR with a null body. Any HTTP reply,
     * including error codes, goes through onResponse with its real code, and the body is null when
     * Retrofit could not read one.
     */
    private class AuthResponseCallback(
        private val listener: AuthResultListener,
        private val params: HashMap<String, Any>
    ) : Callback<Auth<User, ApiRequest<User>>> {
        override fun onFailure(call: Call<Auth<User, ApiRequest<User>>>, t: Throwable) {
            listener.onResult(null, ErrorCode.INTERNAL_SERVER_ERROR.code, params)
            call.cancel()
        }

        override fun onResponse(
            call: Call<Auth<User, ApiRequest<User>>>,
            response: Response<Auth<User, ApiRequest<User>>>
        ) {
            listener.onResult(response.body(), response.code(), params)
        }
    }

    /**
     * Does anything only when the reply has a profile; the profile is then completed from the
     * caller's data and the session, and kept in memory and in preferences.
     */
    private class UserProfileMapper(
        private val loginType: AuthProvider,
        private val profilePic: String?,
        private val email: String?,
        private val userRepository: UserRepository
    ) : Function1<Auth<User, ApiRequest<User>>, ResourceState> {
        override fun invoke(auth: Auth<User, ApiRequest<User>>): ResourceState {
            auth.profile?.let { user ->
                user.loginType = loginType.value
                // A blank profilePicture makes avatarUrl fall back to the profilePic the caller
                // passed in.
                val isProfilePicValid = !user.profilePicture.isBlank()
                if (!isProfilePicValid) {
                    user.avatarUrl = profilePic
                }
                // The caller's email is used only for Facebook logins, and only when the reply has
                // none.
                if (loginType == AuthProvider.FACEBOOK) {
                    val isUserEmailEmpty = user.email.isNullOrBlank()
                    if (isUserEmailEmpty && !email.isNullOrBlank()) {
                        user.email = email
                    }
                }
                // userId is always taken from the session, while memberId is filled only when it
                // is blank; both become an empty string if the session has no user id.
                user.userId = userRepository.nuAuthManager.getUserId() ?: ""
                if (user.memberId.isNullOrBlank()) {
                    user.memberId = userRepository.nuAuthManager.getUserId() ?: ""
                }
                user.isLogin = true
                // Stored as milliseconds since the epoch.
                user.lastSignIn = Date().time
                user.countryCode = AppHelpers.getCountryIso(userRepository.appContext)

                /**
                 *  Temporary store user data in memory
                 */
                UserAccount.userData = user
                /**
                 *  Store user data in local storage
                 */
                UserAccount.saveUserDataPreferences(userRepository.appContext)
            }

            // Success is returned even when the reply had no profile and nothing was stored.
            return ResourceState.success()
        }
    }
}
