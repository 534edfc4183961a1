/*
 * Holds an error payload from a remote response; Gson fills displayMessage from JSON key
 * "display_message".
 */
package com.calravia.chat.remotes.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Errors(
        val code: Int,
        val error: String,
        val message: String,
        @SerializedName("display_message")
        val displayMessage: String
)
