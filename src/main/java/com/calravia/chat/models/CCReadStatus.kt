package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/*
* Data model for read status when user read a channel
* channelId - channel identification
* userId - user who read this channel
* last_read_at - last create time when user read the channel
*/
@Keep
data class CCReadStatus(
    @SerializedName("channel_id")
    var channelId: String = "",

    @SerializedName("user_id")
    var userId: String = "",

    @SerializedName("last_read_at")
    var last_read_at: Long = 0L
)
