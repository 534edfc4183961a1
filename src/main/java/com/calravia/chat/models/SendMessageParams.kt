package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import java.util.ArrayList
import java.util.HashMap

@Keep
data class SendMessageParams(

    @JsonKey("channel_id")
    var channelId: String = "",

    @JsonKey("message")
    var message: String = "",

    @JsonKey("image_urls")
    var imageUrls: ArrayList<String> = arrayListOf(),

    @JsonKey("type")
    var type: String = "",

    @JsonKey("client_gen_id")
    var clientGenId: Long = 0L,

    @JsonKey("metadata")
    var metadata: HashMap<String, Any>? = null
)
