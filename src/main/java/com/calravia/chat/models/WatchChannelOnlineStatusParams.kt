/*
 * Wraps a list of channel IDs, which Gson serializes under the channel_ids key.
 */
package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class WatchChannelOnlineStatusParams(

    @SerializedName("channel_ids")
    var channelIds: ArrayList<String> = arrayListOf()
)
