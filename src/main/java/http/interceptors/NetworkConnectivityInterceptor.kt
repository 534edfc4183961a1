/*
 * Stops every request before it reaches the network when RemoteUtil reports no connection,
 * throwing an IOException that carries the no-internet message.
 */
package http.interceptors

import errors.ErrorType
import okhttp3.Interceptor
import okhttp3.Response
import util.RemoteUtil
import java.io.IOException

class NetworkConnectivityInterceptor(private val remoteUtil: RemoteUtil) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!remoteUtil.isNetworkAvailable()) {
            throw IOException(ErrorType.NO_INTERNET.msg)
        }
        return chain.proceed(chain.request())
    }
}
