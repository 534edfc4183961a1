/*
 * Carries a channel draft's text, image URLs, optional attachment and type as Gson-mapped
 * snake_case JSON fields.
 */
package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class SaveDraftMessageParams(

    @SerializedName("channel_id")
    var channelId: String = "",

    @SerializedName("message")
    var message: String = "",

    @SerializedName("image_urls")
    var imageUrls: ArrayList<String> = arrayListOf(),

    @SerializedName("attachment")
    var attachment: Attachment? = null,

    @SerializedName("type")
    var type: String = ""
)
