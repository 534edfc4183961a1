/*
 * Turns failed API calls into LoadState.Error by parsing the server's JSON error body as Errors
 * with one shared Gson. One entry parses raw text; the other reads the error body only from a
 * retrofit HttpException. Both share a shape: a parsed body gives the status from its code plus
 * error, message and displayMessage. A parse exception gives BAD_REQUEST carrying that exception.
 * A null body, a JSON null or a non-HTTP throwable falls through the elvis to a plain BAD_REQUEST.
 */
package com.calravia.chat.helpers

import com.calravia.chat.remotes.common.Errors
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException
import net.dorraro.LoadState
import net.dorraro.StatusCode

object ErrorHelpers {
    /**
     * Gson holds no per-call state, so one instance serves both methods.
     */
    private val gson = Gson()

    /**
     * Every outcome is a LoadState.Error. Unparsable text keeps the parse exception. Blank input
     * or a JSON null falls through to the final BAD_REQUEST with an empty msg.
     */
    fun getErrorResultStateViaString(errorString: String): LoadState {
        return try {
            if (errorString.isBlank().not()) {
                val gson = gson
                // The anonymous TypeToken subclass captures the Errors type for fromJson.
                val type = object : TypeToken<Errors>() {}.getType()
                // Gson returns null for the text null, which takes the elvis fallback rather than
                // the catch.
                gson.fromJson<Errors?>(errorString, type)?.let {
                    LoadState.Error(
                        statusCode = StatusCode.fromCode(it.code),
                        msg = "",
                        throwable = null,
                        error = it.error,
                        message = it.message,
                        displayMessage = it.displayMessage,
                    )
                }
            } else {
                null
            }
        } catch (exception: Exception) {
            LoadState.Error(
                statusCode = StatusCode.BAD_REQUEST,
                exception = exception,
            )
        }
            ?: LoadState.Error(statusCode = StatusCode.BAD_REQUEST, msg = "")
    }

    fun getErrorResultStateViaThrowable(
        throwable: Throwable,
    ): LoadState {
        return try {
            // Other throwables, such as an IOException, skip parsing and reach the fallback with
            // their own message.
            if (throwable is HttpException) {
                throwable.response()?.errorBody()?.let { response ->
                    val gson = gson
                    val type = object : TypeToken<Errors>() {}.getType()
                    // charStream reads the response body, so the error body can be parsed only
                    // once.
                    gson.fromJson<Errors?>(response.charStream(), type)?.let {
                        LoadState.Error(
                            statusCode = StatusCode.fromCode(it.code),
                            msg = throwable.message,
                            throwable = throwable,
                            error = it.error,
                            message = it.message,
                            displayMessage = it.displayMessage,
                        )
                    }
                }
            } else {
                null
            }
        } catch (exception: Exception) {
            // Reached by malformed JSON. The original throwable and its message are kept alongside
            // the parse exception.
            LoadState.Error(
                statusCode = StatusCode.BAD_REQUEST,
                throwable = throwable,
                msg = throwable.message,
                exception = exception,
            )
        }
            ?: LoadState.Error(
                statusCode = StatusCode.BAD_REQUEST,
                msg = throwable.message,
                throwable = throwable,
            )
    }
}
