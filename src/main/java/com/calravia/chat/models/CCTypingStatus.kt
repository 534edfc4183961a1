package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/*
* Data model that defined user's typing status
* channelId - channel identification
* userId - user who typed
*/
@Keep
data class CCTypingStatus(
    @JsonKey("channel_id")
    var channelId: String = "",

    @JsonKey("user_id")
    var userId: String = ""
)
