package app.network

import app.resources.Logger
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Shared client-building helpers. Every createHttpClientBuilder call returns a new builder, so
 * interceptors added for one service never reach another's client.
 */
abstract class HttpClientFactory {

    /**
     * Creates the HTTP logging interceptor
     */
    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // The logging interceptor is always attached. When logging is off, its level is just never
        // set here.
        if (Logger.isLoggingEnabled()) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
        }
        return loggingInterceptor
    }

    /**
     * Creates a new request builder with the given headers added to the original request
     *
     * @param original The original request to add headers to
     * @param headersMap Map of header names to values to add to the request
     * @return A new request builder with headers added
     */
    fun withHeaders(original: Request, headersMap: Map<String, String>): Request.Builder {
        val builder = original.newBuilder()

        // Add all headers from the map
        for ((headerName, headerValue) in headersMap) {
            builder.addHeader(headerName, headerValue)
        }

        builder.method(original.method, original.body)
        return builder
    }

    /**
     * Creates a basic HTTP client builder with timeouts and logging
     *
     * @return A configured client builder
     */
    fun createHttpClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        // One value goes to all three setters, so each limit is 75 seconds.
        val timeoutSeconds = 75L

        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS)
        builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS)

        // Add logging interceptor
        builder.addInterceptor(createLoggingInterceptor())

        return builder
    }

    /**
     * Adds interceptors to the given client builder
     *
     * @param interceptorList List of interceptors to add
     * @param okHttpClientBuilder The builder to add interceptors to
     * @return The builder with interceptors added
     */
    fun addInterceptors(
        interceptorList: List<Interceptor>,
        okHttpClientBuilder: OkHttpClient.Builder,
    ): OkHttpClient.Builder {
        // Appends in list order to the same builder and returns that builder. An empty list leaves
        // it unchanged.
        for (item in interceptorList) {
            okHttpClientBuilder.addInterceptor(item)
        }
        return okHttpClientBuilder
    }
}
