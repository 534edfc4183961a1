package result

import com.apollographql.apollo3.api.Error

/**
 * Outcome of a GraphQL call: the data (which may be null), the errors the server sent, or the
 * exception that stopped the call.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T?) : ApiResult<T>()
    data class Errors(val errors: List<Error>?) : ApiResult<Nothing>()
    data class Exception(val exception: Throwable) : ApiResult<Nothing>()
}
