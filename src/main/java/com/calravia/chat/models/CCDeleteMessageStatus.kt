package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * When unset, the channel id is empty, the timestamp is zero and there are no receivers.
 */
@Keep
data class CCDeleteMessageStatus(
    @c_2("channel_id")
    var channelId: String = "",
    @c_2("message_created_at")
    var messageCreatedAt: Long = 0L,
    @c_2("receiver_ids")
    var receiverIds: ArrayList<String> = arrayListOf()
)
