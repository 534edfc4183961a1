package app.auth5

import app.network3.ApiClient
import chat.sdk.ChatConfig2
import chat.sdk.ChatSdkBuilder
import com.calravia.chat.helpers.AuthManager
import net.dorraro.StatusCode
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.chat.utils.AppLogger
import java.util.concurrent.CountDownLatch

/**
 * Attaches auth headers to each request and, on a 401 with an expired chat token but a valid
 * refresh token, refreshes and retries once.
 */
class AuthInterceptor : Interceptor {
    private val headers: MutableMap<String, String> = mutableMapOf()
    /**
     * Shared by every request through this instance; it resets to 0 only when a refresh reports
     * success, so retries stop after maxRetries until then.
     */
    private var retryCount = 0
    private val maxRetries = 2

    /**
     * Adds the authentication headers when the SDK is configured and a stored auth is available.
     * If an exception is thrown, it is logged using the AppLogger.
     */
    private fun addAuthHeaders() {
        try {
            // Headers are written only when both config and stored auth exist; otherwise the map
            // keeps values from earlier calls.
            ChatConfig2.getConfig().let {
                AuthManager.getStoredAuth()?.apply {
                    headers["Authorization"] = "Bearer $chatToken"
                    headers["Content-type"] = "application/json"
                    headers["Service"] = "android-chat-sdk"
                    headers["User-Agent"] = ChatConfig2.getUserAgent()
                }
            }
        } catch (ex: Exception) {
            AppLogger.log("ex: $ex")
        }
    }

    /**
     * Refreshes the headers and proceeds with the original request again.
     *
     * @param chain the interceptor chain
     * @param request the original request
     * @return the response to the retried request
     */
    private fun retryRequest(chain: Interceptor.Chain, request: Request): Response {
        val retryRequest = synchronized(headers) {
            addAuthHeaders()
            ApiClient.withHeaders(
                request,
                headers
            )
        }
        return chain.proceed(retryRequest.build())
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val mainRequest = synchronized(headers) {
            addAuthHeaders()
            ApiClient.withHeaders(
                request,
                headers
            )
        }
        val mainResponse = chain.proceed(mainRequest.build())
        if (mainResponse.code == StatusCode.UNAUTHORIZED.code &&
            AuthManager.isTokenExpired(AuthManager.getStoredAuth()?.chatToken) && !AuthManager.isRefreshing &&
            !AuthManager.isTokenExpired(AuthManager.getStoredAuth()?.refreshToken) &&
            synchronized(this) { (retryCount < maxRetries).also { allowed -> if (allowed) retryCount++ } }
        ) {
            // The refresh runs on its own thread; the retry waits for it, so it carries the refreshed token.
            val refreshed = CountDownLatch(1)
            AuthManager.refreshTokenAsync {
                if (it) {
                    synchronized(this@AuthInterceptor) { retryCount = 0 }
                }
                AuthManager.isRefreshing = false
                refreshed.countDown()
            }
            refreshed.await()
            // Releases the first response's body and connection before the chain is proceeded a
            // second time.
            mainResponse.close()
            return retryRequest(chain, request)
        }
        return mainResponse
    }
}
