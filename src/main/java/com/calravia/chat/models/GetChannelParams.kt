package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/*
* Data model for requesting channel list
* offset - index of first loading channels
* limit - limitation of loading channel list
* role - user role in CC channel
*/
@Keep
data class GetChannelParams(
    @JsonKey("offset")
    var offset: Int,

    @JsonKey("limit")
    var limit: Int,

    @JsonKey("role")
    var role: String?

)
