/*
 * Sends forgot-password requests through a Retrofit AuthApi built once per client instance and
 * reports every outcome to a ForgetPasswordListener. forgetPassword enqueues the call
 * asynchronously. ForgetPasswordCallback then forwards either the response body with its HTTP
 * status code, or, on failure, a null body with the internal server error code. The params map
 * travels with the callback so the listener can match each result to its request.
 */
package app.auth4

import api.AuthApi
import app.config.AdConfig
import app.config.AppConfig
import app.resources.ErrorCode
import com.melnotix.model.User
import com.melnotix.model.base_model.ApiRequest
import com.melnotix.model.base_model.Auth
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ForgetPasswordClient {

    /**
     * Scalars is added before Gson because Retrofit tries converters in the order they are added;
     * scalars only claims String and primitive types, which leaves the Auth response to Gson.
     */
    private var apiService: AuthApi? = Retrofit.Builder()
        .baseUrl(AppConfig.newInsertAdApiBaseUrl)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(createHttpClient(createLoggingInterceptor()))
        .build()
        .create(AuthApi::class.java)

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val logger = HttpLoggingInterceptor()
        // HEADERS logs request and response lines with their headers, never bodies.
        logger.level = HttpLoggingInterceptor.Level.HEADERS
        return logger
    }

    private fun createHttpClient(logger: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            addInterceptor(logger)
        }.build()
    }

    fun forgetPassword(
        params: HashMap<String, Any>,
        authForgetPasswordResponse: ForgetPasswordListener
    ) {
        apiService?.forgetPassword(AdConfig.forgotPasswordUrl, params)
            ?.enqueue(ForgetPasswordCallback(authForgetPasswordResponse, params))
    }

    private class ForgetPasswordCallback(
        private val listener: ForgetPasswordListener, private val params: HashMap<String, Any>
    ) : Callback<Auth<User, ApiRequest<User>>> {

        override fun onResponse(
            call: Call<Auth<User, ApiRequest<User>>>,
            response: Response<Auth<User, ApiRequest<User>>>
        ) {
            // For non-2xx responses Retrofit leaves body() null, so the listener has to check the
            // code rather than rely on a body being present.
            listener.onForgetPasswordResult(response.body(), response.code(), params)
        }

        override fun onFailure(call: Call<Auth<User, ApiRequest<User>>>, t: Throwable) {
            // Network and conversion failures land here and are reported with the internal server
            // error code in place of a real HTTP status.
            listener.onForgetPasswordResult(null, ErrorCode.INTERNAL_SERVER_ERROR.code, params)
            call.cancel()
        }
    }

    interface ForgetPasswordListener {
        fun onForgetPasswordResult(
            authResponse: Auth<User, ApiRequest<User>>?, errorType: Int, params:
            Map<String, Any>?
        )
    }
}
