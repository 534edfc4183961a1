package http.interceptors

import app.ads.myads.NetworkModule
import app.config.AppConfig2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the API key loaded at start-up to each Mapy request. When the key map has none, the
 * header is left out.
 */
class MapyInterceptor(private val retrofitClient: NetworkModule) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = mutableMapOf<String, String>()
        AppConfig2.apiKey?.let { headers["api_key"] = it }

        return chain.proceed(
            retrofitClient.withHeaders(chain.request(), headers).build()
        )
    }
}
