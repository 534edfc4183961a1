package http.interceptors

import errors.ErrorType
import okhttp3.Interceptor as HttpInterceptor
import okhttp3.Response as HttpResponse
import util.RemoteUtil
import java.io.IOException

class NetworkConnectivityInterceptor(private val remoteUtil: RemoteUtil) : HttpInterceptor {

    override fun intercept(chain: HttpInterceptor.Chain): HttpResponse {
        if (!remoteUtil.isNetworkAvailable()) {
            // The request fails before it is sent. It carries the NO_INTERNET message so callers
            // can match on it.
            throw IOException(ErrorType.NO_INTERNET.msg)
        }
        return chain.proceed(chain.request())
    }
}
