package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/*
* Data model for discarding message in the channel
* channelId - channel identification
*/
@Keep
data class DiscardMessageParams(
    @JsonKey("channel_id")
    var channelId: String = ""
)
