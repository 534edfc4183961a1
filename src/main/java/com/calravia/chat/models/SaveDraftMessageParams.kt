package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import java.util.ArrayList

/**
 * Unset fields default to blank strings, an empty image list and no attachment.
 */
@Keep
data class SaveDraftMessageParams(

    @JsonKey("channel_id")
    var channelId: String = "",

    @JsonKey("message")
    var message: String = "",

    @JsonKey("image_urls")
    var imageUrls: ArrayList<String> = arrayListOf(),

    @JsonKey("attachment")
    var attachment: Attachment? = null,

    @JsonKey("type")
    var type: String = ""
)
