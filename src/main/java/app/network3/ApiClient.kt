package app.network3

import api.ChatApiService
import okhttp3.Request

object ApiClient : RetrofitFactory() {

    fun createApiService(baseURL: String) = createService(baseURL, ChatApiService::class.java)

    /**
     * Builds a new request from the original one with the given headers added,
     * keeping its method and body.
     */
    fun withHeaders(original: Request, headersMap: Map<String, String>): Request.Builder {
        val requestBuilder = original.newBuilder()
        try {
            // addHeader appends, so a name already on the original request ends up with both
            // values.
            headersMap.forEach { (key, value) ->
                requestBuilder.addHeader(key, value)
            }
            // Keeps the original method and body.
            requestBuilder.method(original.method, original.body)
        } catch (e: Exception) {
            // on failure the exception is passed on to the caller
            throw e
        }
        return requestBuilder
    }
}
