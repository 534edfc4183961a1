package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/*
* Data model that defined user's typing status
* channelId - channel identification
* userId - user who typed
*/
@Keep
data class CCTypingStatus(
    @SerializedName("channel_id")
    var channelId: String = "",

    @SerializedName("user_id")
    var userId: String = ""
)
