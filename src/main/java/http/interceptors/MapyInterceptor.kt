package http.interceptors

import app.ads.myads.NetworkModule
import app.config.AppConfig2
import okhttp3.Interceptor as HttpInterceptor
import okhttp3.Response as HttpResponse

/**
 * Adds the API key loaded at start-up to each Mapy request. When the key map has none, the
 * header is left out.
 */
class MapyInterceptor(private val retrofitClient: NetworkModule) : HttpInterceptor {
    override fun intercept(chain: HttpInterceptor.Chain): HttpResponse {
        val headers = mutableMapOf<String, String>()
        AppConfig2.apiKey?.let { headers["api_key"] = it }

        return chain.proceed(
            retrofitClient.withHeaders(chain.request(), headers).build()
        )
    }
}
