/*
 * Carries an outgoing channel message as Gson-mapped fields: text, image URLs, type, a numeric
 * client_gen_id and an optional metadata map.
 */
package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.HashMap

/**
 * Every property has a default, so the class can be built with no arguments.
 */
@Keep
data class SendMessageParams(

    @SerializedName("channel_id")
    var channelId: String = "",

    @SerializedName("message")
    var message: String = "",

    @SerializedName("image_urls")
    var imageUrls: ArrayList<String> = arrayListOf(),

    @SerializedName("type")
    var type: String = "",

    @SerializedName("client_gen_id")
    var clientGenId: Long = 0L,

    @SerializedName("metadata")
    var metadata: HashMap<String, Any>? = null
)
