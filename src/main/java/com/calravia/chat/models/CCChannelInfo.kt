/*
 * Generic pair of a channel and its users, mapped from JSON "channel" and "users".
 */
package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CCChannelInfo<T, P>(
    @SerializedName("channel")
    var channel: T,
    @SerializedName("users")
    var users: P
)
