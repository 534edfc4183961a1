package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/*
* Data model for creating a channel
* listId - creating channel with a specific list identification
* message - message of to create a channel
* messageType - type of message
* channelType - type of channel
*/
@Keep
data class CreateChannelParams(
    @JsonKey("list_id")
    var listId: String = "",

    @JsonKey("message")
    var message: String = "",

    @JsonKey("message_type")
    var messageType: String = "",

    @JsonKey("channel_type")
    var channelType: String = "ad-based"
)
