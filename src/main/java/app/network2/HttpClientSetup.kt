package app.network2

import com.apollographql.apollo3.ApolloClient as b_2
import com.apollographql.apollo3.api.http.HttpHeader as d_2
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import okhttp3.Headers as u_2
import okhttp3.OkHttpClient as z_2

/**
 * Both interceptors are built from the same client instance.
 */
fun b_2.Builder.addClientInterceptors(okHttpClient: z_2): b_2.Builder {
    httpEngine(DefaultHttpEngine(okHttpClient))
    webSocketEngine(DefaultWebSocketEngine(okHttpClient))
    return this
}

/**
 * Pairs are added in list order; an empty list yields headers with no entries.
 */
fun List<d_2>.toHeaders(): u_2 = u_2.Builder().run {
    forEach { add(it.name, it.value) }
    build()
}
