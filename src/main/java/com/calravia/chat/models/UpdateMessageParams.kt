package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import java.util.HashMap

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
@Keep
data class UpdateMessageParams(

    @JsonKey("channel_id")
    var channelId: String = "",

    @JsonKey("message_created_at")
    var messageCreatedAt: Long = 0L,

    @JsonKey("type")
    var type: String = "",

    @JsonKey("message")
    var message: String = "",

    @JsonKey("metadata")
    var metadata: HashMap<String, Any>? = null
)
