package http.interceptors

import httpclient.HttpInterceptor
import httpclient.HttpResponse
import remote.RemoteUtil
import status.PageType
import java.io.IOException

class NetworkConnectivityInterceptor(private val remoteUtil: RemoteUtil) : HttpInterceptor {

    override fun intercept(chain: HttpInterceptor.RequestChain): HttpResponse {
        if (!remoteUtil.isConnected()) {
            // The request fails before it is sent. It carries the NO_INTERNET message so callers
            // can match on it.
            throw IOException(PageType.NO_INTERNET.message)
        }
        return chain.proceed(chain.request())
    }
}
