package com.melnotix.model.common

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Timers are plain Long values; this class fixes no unit or range.
 */
data class ChatConfig(
    @JsonKey("enable_chat")
    var enableChat: Boolean,
    @JsonKey("online_timer")
    var onlineTimer: Long,
    @JsonKey("re_register_device_timer")
    var reRegisterDeviceTimer: Long,
    @JsonKey("show_typing_timer")
    var showTypingTimer: Long,
    @JsonKey("typing_timer")
    var typingTimer: Long
)
