/*
 * These helpers send an Apollo client's HTTP and WebSocket traffic through one shared OkHttp
 * client. They also copy Apollo header lists into OkHttp Headers.
 */
package app.network2

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import okhttp3.Headers
import okhttp3.OkHttpClient

fun ApolloClient.Builder.addClientInterceptors(okHttpClient: OkHttpClient): ApolloClient.Builder {
    httpEngine(DefaultHttpEngine(okHttpClient))
    webSocketEngine(DefaultWebSocketEngine(okHttpClient))
    return this
}

/**
 * Uses add rather than set, so repeated names keep every value in list order.
 */
fun List<HttpHeader>.toHeaders(): Headers = Headers.Builder().run {
    forEach { add(it.name, it.value) }
    build()
}
