package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Pairs a channel with its users; the caller chooses both payload types.
 */
@Keep
data class CCChannelInfo<T, P>(
    @c_2("channel")
    var channel: T,
    @c_2("users")
    var users: P
)
