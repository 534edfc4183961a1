package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/*
* Data model for deleting a message in a channel
* channelId - channel identification
* messageCreatedAt - creation time of the message to delete
*/
@Keep
data class DeleteMessageParams(
    @SerializedName("channel_id")
    var channelId: String = "",

    @SerializedName("message_created_at")
    var messageCreatedAt: Long
)
