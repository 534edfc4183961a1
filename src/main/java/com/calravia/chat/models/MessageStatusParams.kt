package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import java.util.ArrayList

/**
 * Both fields default to empty, so unset values serialize as blank.
 */
@Keep
data class MessageStatusParams(
    @JsonKey("channel_id")
    var channelId: String = "",
    @JsonKey("to_user_ids")
    var toUserIds: ArrayList<String> = arrayListOf()
)
