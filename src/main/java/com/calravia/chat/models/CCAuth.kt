/*
 * Holds a user id together with a chat token and a refresh token.
 */
package com.calravia.chat.models

import androidx.annotation.Keep

@Keep
data class CCAuth(
        var userId: String = "",
        var chatToken: String = "",
        var refreshToken: String = ""
) {
}
