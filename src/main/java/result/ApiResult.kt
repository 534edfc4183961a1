package result

import com.apollographql.apollo3.api.Error

/**
 * Outcome of one GraphQL call: data (may be null), the GraphQL errors of the response, or the
 * exception that stopped the call.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T?) : ApiResult<T>()

    data class Errors(val errors: List<Error>?) : ApiResult<Nothing>()

    data class Exception(val exception: Throwable) : ApiResult<Nothing>()
}
