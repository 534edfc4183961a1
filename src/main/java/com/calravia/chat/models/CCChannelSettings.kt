package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both flags start false, so a fresh instance is neither hidden nor muted.
 */
@Keep
data class CCChannelSettings(
    @c_2("is_hidden")
    var isHidden: Boolean = false,
    @c_2("is_muted")
    var isMuted: Boolean = false
)
