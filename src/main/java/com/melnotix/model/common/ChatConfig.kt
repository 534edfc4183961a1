/*
 * Gson model of the chat section: an enable flag plus four timer values read as Long numbers from
 * snake_case JSON keys.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class ChatConfig(
    @SerializedName("enable_chat")
    var enableChat: Boolean,
    @SerializedName("online_timer")
    var onlineTimer: Long,
    @SerializedName("re_register_device_timer")
    var reRegisterDeviceTimer: Long,
    @SerializedName("show_typing_timer")
    var showTypingTimer: Long,
    @SerializedName("typing_timer")
    var typingTimer: Long
)
