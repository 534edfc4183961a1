/*
 * Carries message-update fields for Gson: a channel_id, a Long message_created_at, type, text and
 * an optional metadata map.
 */
package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Zero and empty defaults give the class a no-argument constructor.
 */
@Keep
data class UpdateMessageParams(

    @SerializedName("channel_id")
    var channelId: String = "",

    @SerializedName("message_created_at")
    var messageCreatedAt: Long = 0L,

    @SerializedName("type")
    var type: String = "",

    @SerializedName("message")
    var message: String = "",

    @SerializedName("metadata")
    var metadata: HashMap<String, Any>? = null
)
