package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/*
* Data model for discarding message in the channel
* channelId - channel identification
*/
@Keep
data class DiscardMessageParams(
    @SerializedName("channel_id")
    var channelId: String = ""
)
