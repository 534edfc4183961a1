package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/*
* Data model for creating a channel
* listId - creating channel with a specific list identification
* message - message of to create a channel
* messageType - type of message
* channelType - type of channel
*/
@Keep
data class CreateChannelParams(
    @SerializedName("list_id")
    var listId: String = "",

    @SerializedName("message")
    var message: String = "",

    @SerializedName("message_type")
    var messageType: String = "",

    @SerializedName("channel_type")
    var channelType: String = "ad-based"
)
