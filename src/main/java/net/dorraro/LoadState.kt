/*
 * Sealed set of load states: loading, failure with a status and optional details, success carrying
 * a typed result, and an account token status.
 */
package net.dorraro

import app.chat.AccountStatus

sealed class LoadState {

    /**
     * 请求中
     */
    data class Loading(val statusCode: StatusCode = StatusCode.LOADING) : LoadState()

    /**
     * Every detail field is optional, and only statusCode must be given.
     */
    data class Error(
        val statusCode: StatusCode,
        val msg: String? = null,
        val throwable: Throwable? = null,
        val error: String? = null,
        val message: String? = null,
        val displayMessage: String? = null,
        val exception: Exception? = null
    ) : LoadState()

    /**
     * 成功，是否传递数据
     */
    data class Success<out T>(
        val statusCode: StatusCode = StatusCode.OK,  // 默认为 OK
        val result: T
    ) : LoadState()

    /**
     * 用户open status
     */

    data class ChatTokenStatus(
        val tokenStatus: AccountStatus
    ) : LoadState()


}
