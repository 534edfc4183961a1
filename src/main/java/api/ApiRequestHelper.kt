package api

import android.app.Application
import android.content.Context
import app.resources.ErrorCode
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melnotix.model.error.Error
import com.melnotix.model.error.Errors
import errors.ErrorType
import okhttp3.ResponseBody
import retrofit2.Call
import util.RemoteUtil
import java.io.IOException

/**
 * Runs a Retrofit call on the calling thread (callers are already on a network executor) and
 * hands the outcome to one of two callbacks.
 */
object ApiRequestHelper {

    /**
     * A 2xx answer goes to onSuccess with its code and body. Any other answer goes to onError with
     * its code and the errors read from its error body. Without a connection, or when the call
     * fails before an answer, onError gets 500 and one error titled with the reason (NO_INTERNET,
     * or the failure's message, e.g. INVALID_TOKEN from the token interceptor).
     */
    fun <T> request(
        context: Context,
        call: Call<T>,
        onSuccess: (code: Int, body: T?) -> Unit,
        onError: (code: Int, errors: Errors) -> Unit
    ) {
        if (!RemoteUtil(context.applicationContext as Application).isNetworkAvailable()) {
            onError(ErrorCode.INTERNAL_SERVER_ERROR.code, errorsOf(ErrorType.NO_INTERNET.msg))
            return
        }
        val response = try {
            call.execute()
        } catch (e: IOException) {
            onError(ErrorCode.INTERNAL_SERVER_ERROR.code, errorsOf(e.message ?: ErrorType.UNKNOWN.msg))
            return
        }
        if (response.isSuccessful) {
            onSuccess(response.code(), response.body())
        } else {
            onError(response.code(), parseErrors(response.errorBody()))
        }
    }

    /** An empty or unreadable error body gives an empty error list. */
    private fun parseErrors(errorBody: ResponseBody?): Errors {
        val json = try {
            errorBody?.string()
        } catch (e: IOException) {
            null
        }
        val errors = try {
            if (json.isNullOrEmpty()) null else Gson().fromJson(json, Errors::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        return errors ?: Errors(emptyList())
    }

    private fun errorsOf(title: String): Errors =
        Errors(listOf(Error(status = "", source = "", title = title, detail = title)))
}
