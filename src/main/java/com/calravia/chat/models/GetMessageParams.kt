package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * afterTs and beforeTs have no defaults, so every caller must supply both timestamps.
 */
@Keep
data class GetMessageParams(
    @JsonKey("channel_id")
    var channelId: String = "",
    @JsonKey("order")
    var order: String = "",
    @JsonKey("limit")
    var limit: Int = 0,
    @JsonKey("after_ts")
    var afterTs: Long,
    @JsonKey("before_ts")
    var beforeTs: Long
)
