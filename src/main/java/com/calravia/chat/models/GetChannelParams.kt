package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/*
* Data model for requesting channel list
* offset - index of first loading channels
* limit - limitation of loading channel list
* role - user role in CC channel
*/
@Keep
data class GetChannelParams(
    @SerializedName("offset")
    var offset: Int,

    @SerializedName("limit")
    var limit: Int,

    @SerializedName("role")
    var role: String?

)
