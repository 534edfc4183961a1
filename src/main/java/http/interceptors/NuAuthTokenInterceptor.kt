/*
 * Attaches auth headers to each request and refreshes the access token first when UserSession says
 * it can be refreshed. validateToken throws for an expired session. Otherwise the refresh path
 * coordinates through the shared TokenThreadState flag, waiting and retrying while another refresh
 * runs, or posting the refresh token itself. Headers are then rebuilt into the shared map under a
 * lock, with the ad or default set chosen by the request host. Failures surface as RemoteException
 * carrying the invalid-token or unknown message.
 */
package http.interceptors

import android.net.Uri
import api.AuthApi
import app.config.AdConfig
import app.config.AppConfig2
import app.network.HttpClientFactory
import app.resources.ErrorCode
import app.resources.Logger
import com.google.gson.Gson
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import com.melnotix.model.auth.NuAuthAccount
import com.melnotix.model.auth.NuAuthTokenRequest
import com.melnotix.model.base_model.ApiRequest
import com.melnotix.model.base_model.ApiResponse
import com.melnotix.model.base_model.Data
import com.melnotix.model.error.Errors
import com.melnotix.remote.interceptors.exception.RemoteException
import errors.ErrorType
import com.melnotix.my.models.auth.Meta
import okhttp3.Interceptor
import okhttp3.Response
import session.SessionState
import session.UserSession
import token.TokenThreadState
import java.io.IOException

class NuAuthTokenInterceptor(
    private val baseHttpClient: HttpClientFactory,
    private val nuAuthApiService: AuthApi,
    private val nuAuthManager: UserSession
) : Interceptor {
    /**
     * A reused scratch map that is only filled and read inside synchronized(headers). Each request
     * receives its own copy.
     */
    private var headers = mutableMapOf<String, String>()

    override fun intercept(chain: Interceptor.Chain): Response {
        Logger.log("starting intercept with api")
        CrashReporter.logMessage("Intercept API -> ${chain.request().url}")
        // Runs before the headers are built, so the Authorization header carries any token saved
        // by a refresh. If it throws, the request is never sent.
        validateToken()

        val requestHeaders = synchronized(headers) {
            // Cleared first because the map still holds the previous request's entries, including
            // headers such as token that only the default set adds.
            headers.clear()
            addHeadersFor(chain)
            // Copied while the lock is still held, so another thread clearing the map afterwards
            // cannot change this request's headers.
            headers.toMutableMap()
        }
        return chain.proceed(
            baseHttpClient.withHeaders(chain.request(), requestHeaders).build()
        )
    }

    private fun addAdHeaders() {
        headers.apply {
            put("User-Agent", AppConfig2.deviceId)
            put("Authorization", "Bearer " + nuAuthManager.accessToken())
            put("Cache-Control", "no-cache")
            put("Type", "ad")
            put("Tenant-Namespace", "mudah")
        }
    }

    private fun addDefaultHeaders() {
        headers.apply {
            put("User-Agent", AppConfig2.deviceId)
            put("Authorization", "Bearer " + nuAuthManager.accessToken())
            put("Content-type", "application/json")
            put("Cache-Control", "no-cache")
            put("device_id", AppConfig2.apiSecret)
            // The token header is added only when a chat access token exists.
            nuAuthManager.chatAccessToken()?.let {
                put("token", it)
            }
        }
    }

    private fun addHeadersFor(chain: Interceptor.Chain) {
        // requests to the configured ad API host get the ad headers
        val host =
            if (!AppConfig2.apiToken.isNullOrEmpty()) Uri.parse(AppConfig2.apiToken).host else null
        // If apiToken is null, empty or has no host, host is null and the request gets the default
        // headers. Host letter case is ignored in the comparison.
        val isMatched =
            host != null && host.equals(chain.request().url.toUrl().host, ignoreCase = true)
        if (isMatched) {
            addAdHeaders()
        } else {
            addDefaultHeaders()
        }
    }

    @Synchronized
    private fun refreshAccessToken(oriAccessToken: String?, retryCount: Int = 0) {
        // this method will call once accessToken expires
        Logger.log("refreshAccessToken, retryCount = $retryCount")
        // retryCount starts at 0, so a refresh that is still running after four one-second waits
        // reaches 4 here. The method then clears the flag and fails with the unknown error.
        if (retryCount > 3) {
            CrashReporter.recordException(Exception("retryCount more than 3"))
            TokenThreadState.setRunning(false)
            throw RemoteException(ErrorType.UNKNOWN.msg)
        }
        val isRefreshing = TokenThreadState.isRunning()

        if (isRefreshing) {
            Logger.log("Token is refreshing, getNewAccessToken will retry after 1 sec")
            Thread.sleep(1000L)
            refreshAccessToken(oriAccessToken, retryCount + 1)
        } else {
            // check is current accessToken is different with old accessToken
            if (oriAccessToken != nuAuthManager.accessToken()) {
                Logger.log("access token is different calling validatetoken")
                // Another caller already replaced the token while this one waited, so the session
                // status is checked again instead of starting a second refresh.
                validateToken()
            } else {
                // get the refresh token
                val refreshTokenKey = nuAuthManager.refreshToken()
                // Thrown before the flag is set, so a missing refresh token leaves
                // TokenThreadState as it was.
                if (refreshTokenKey.isNullOrEmpty()) {
                    Logger.log("nuauth token is null ")
                    CrashReporter.recordException(RemoteException("Refresh not found"))
                    throw RemoteException(ErrorType.INVALID_TOKEN.msg)
                }
                // The flag is set before the network call so that other callers reading
                // TokenThreadState wait instead of starting a second refresh.
                TokenThreadState.setRunning(true)
                fetchNewToken()
            }
        }
    }

    /**
     * The running flag is cleared on the empty-token return, on success, on an IOException and on
     * each error status before it throws.
     */
    private fun fetchNewToken() {
        Logger.log("getting new token")
        val refreshTokenKey = nuAuthManager.refreshToken()
        if (refreshTokenKey.isNullOrEmpty()) {
            TokenThreadState.setRunning(false)
            return
        }
        val refreshToken = nuAuthManager.refreshToken() ?: return
        val refreshTokenRequest = NuAuthTokenRequest(
            refreshToken = refreshToken,
            kongConsumerName = "android",
            deviceId = AppConfig2.apiSecret
        )

        // The refresh call is authorized with the current, not yet replaced, access token.
        val headers = "Bearer " + nuAuthManager.accessToken()
        // execute() runs the call synchronously on the interceptor's thread, so the original
        // request waits for it.
        val response = try {
            nuAuthApiService.refreshToken(
                AdConfig.refreshValidateUrl,
                headers,
                ApiRequest(Data(attributes = refreshTokenRequest))
            ).execute()
        } catch (e: IOException) {
            TokenThreadState.setRunning(false)
            throw e
        }
        if (response.code() == ErrorCode.OK.code) {
            TokenThreadState.setRunning(false)
            // A null body or missing attributes leaves the stored tokens unchanged and raises no
            // error.
            val nuAuthUserToken =
                (response.body() as ApiResponse<NuAuthAccount, Meta>?)?.data?.attributes

            // save the new tokens
            nuAuthUserToken?.let {
                nuAuthManager.saveTokens(
                    accessToken = nuAuthUserToken.accessToken,
                    refreshToken = nuAuthUserToken.refreshToken,
                    irisToken = nuAuthUserToken.irisToken,
                    chatAccessToken = nuAuthUserToken.chatAccessToken,
                    chatRefreshToken = nuAuthUserToken.chatRefreshToken
                )
            }
        } else {
            // Bad request, unauthorized and forbidden mean the refresh was rejected and map to the
            // invalid-token error. Any other status maps to the unknown error.
            if (response.code() == ErrorCode.BAD_REQUEST.code || response.code() == ErrorCode.UNAUTHORIZED.code || response.code() == ErrorCode.FORBIDDEN.code) {
                TokenThreadState.setRunning(false)
                CrashReporter.logMessage("ApiResponseError -> ${AppHelpers.readResponseBody(response.errorBody())}")
                var errorMsg: String? = "invalid or unauthurized"
                response.errorBody()?.let { errorBody ->
                    val errors = try {
                        // An error body that cannot be parsed throws at once, so the detail below
                        // is never reported in that case.
                        Gson().fromJson(errorBody.string(), Errors::class.java) as Errors
                    } catch (e: Exception) {
                        CrashReporter.recordException(RemoteException("invalid or unauthurized"))
                        throw RemoteException(ErrorType.INVALID_TOKEN.msg)
                    }
                    if (!errors.errors.isNullOrEmpty()) {
                        // The first error's detail replaces the default text only in the crash
                        // report. The thrown message is always the invalid-token one.
                        errorMsg = errors.errors!!.first().detail
                    }
                }

                CrashReporter.recordException(RemoteException(errorMsg))
                throw RemoteException(ErrorType.INVALID_TOKEN.msg)
            } else {
                TokenThreadState.setRunning(false)
                CrashReporter.logMessage("ApiResponseErrorCode -> ${response.code()}")
                CrashReporter.logMessage("ApiResponseError ->${AppHelpers.readResponseBody(response.errorBody())}")
                CrashReporter.recordException(RemoteException("Internal Server error or Unknown"))
                throw RemoteException(ErrorType.UNKNOWN.msg)

            }

        }
    }

    private fun validateToken() {
        val tokenStatus = nuAuthManager.tokenStatus()
        Logger.log("token status is $tokenStatus")
        // Any status other than these two lets the request go ahead with the stored token
        // unchanged.
        if (tokenStatus == SessionState.CAN_REFRESH) {
            refreshAccessToken(nuAuthManager.accessToken())
        } else if (tokenStatus == SessionState.EXPIRED) {
            Logger.log("refresh Token expired")
            throw RemoteException(ErrorType.INVALID_TOKEN.msg)
        }
    }
}
