package app.chat.utils

import android.util.Log
import chat.sdk.ChatConfig2

/**
 * Chat SDK log lines, under the tag set in ChatConfig2.
 */
object AppLogger {
    fun log(message: String) {
        Log.i(ChatConfig2.getTag(), message)
    }

    /** One line under the chat tag, the given tag leading the message. */
    fun log(tag: String, message: String) {
        Log.i(ChatConfig2.getTag(), "$tag $message")
    }

    fun debug(message: String) {
        Log.d(ChatConfig2.getTag(), message)
    }

    fun error(message: String) {
        Log.e(ChatConfig2.getTag(), message)
    }
}
