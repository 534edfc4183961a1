/*
 * Builds Retrofit services whose OkHttp client has 75-second connect, read and write timeouts,
 * basic logging, no kept idle connections, and an AuthInterceptor. createService wires the steps
 * in order: Gson, client builder, extra interceptors, then Retrofit with scalar and Gson
 * converters and RxJava3 call adapters.
 */
package app.network3

import app.auth5.AuthInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

open class RetrofitFactory {

    private fun createGson(lenient: Boolean): Gson {
        val gsonBuilder: GsonBuilder = GsonBuilder()
        // Only the lenient case sets this date pattern; createService passes false, so Gson keeps
        // its default date handling.
        if (lenient) gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        return gsonBuilder.create()
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor =
            HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        return interceptor
    }

    private fun createClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(75L, TimeUnit.SECONDS)
        builder.readTimeout(75L, TimeUnit.SECONDS)
        builder.writeTimeout(75L, TimeUnit.SECONDS)
        builder.addInterceptor(createLoggingInterceptor())
        // A limit of zero idle connections means idle connections are evicted rather than kept for
        // reuse.
        builder.connectionPool(ConnectionPool(0, 5L, java.util.concurrent.TimeUnit.MINUTES))

        return builder
    }

    private fun buildRetrofit(
        baseUrl: String,
        gson: Gson,
        client: OkHttpClient
    ): Retrofit {
        // Retrofit tries converter factories in the order added, so scalars handles String and
        // primitive bodies before Gson takes the rest.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(
                GsonConverterFactory.create(
                    gson
                )
            )
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(client)
            .build()
    }

    private fun addInterceptors(
        interceptors: List<Interceptor>,
        builder: OkHttpClient.Builder
    ): OkHttpClient.Builder {
        // Add interceptors
        for (interceptor in interceptors) {
            // Application interceptors run in the order added, so the logger from
            // createClientBuilder sees each request before these interceptors change it.
            builder.addInterceptor(interceptor)
        }
        return builder
    }

    protected open fun <T> createService(baseUrl: String, clazz: Class<T>): T {
        val gson = createGson(false)
        val builder = createClientBuilder()
        val interceptors = listOf(
            AuthInterceptor()
        )
        val okHttpClient = addInterceptors(interceptors, builder).build()
        val retrofit = buildRetrofit(baseUrl, gson, okHttpClient)
        return retrofit.create(clazz)
    }
}
