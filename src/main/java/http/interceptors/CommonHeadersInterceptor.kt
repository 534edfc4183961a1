/*
 * Adds a fixed set of four headers, partly taken from AppConfig2, to every request that passes
 * through. The new request is built with NetworkModule.withHeaders before the chain continues, and
 * the response is returned untouched.
 */
package http.interceptors

import app.ads.myads.NetworkModule
import app.config.AppConfig2
import okhttp3.Interceptor
import okhttp3.Response

class CommonHeadersInterceptor(private val retrofitClient: NetworkModule) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = mutableMapOf<String, String>()
        headers["User-Agent"] = AppConfig2.deviceId
        headers["Content-type"] = "application/json"
        headers["Cache-Control"] = "no-cache"
        headers["device_id"] = AppConfig2.apiSecret

        return chain.proceed(
            retrofitClient.withHeaders(chain.request(), headers).build()
        )
    }
}
