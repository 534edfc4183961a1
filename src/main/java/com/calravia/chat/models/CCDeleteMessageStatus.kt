/*
 * Marks a deleted message by its channel and creation time, with the IDs of the receivers
 * involved.
 */
package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CCDeleteMessageStatus(
    @SerializedName("channel_id")
    var channelId: String = "",
    @SerializedName("message_created_at")
    var messageCreatedAt: Long = 0L,
    @SerializedName("receiver_ids")
    var receiverIds: ArrayList<String> = arrayListOf()
)
