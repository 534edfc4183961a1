/*
 * Gson request body naming a channel and the recipient user ids for a message-status call.
 */
package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class MessageStatusParams(
    @SerializedName("channel_id")
    var channelId: String = "",
    @SerializedName("to_user_ids")
    var toUserIds: ArrayList<String> = arrayListOf()
)
