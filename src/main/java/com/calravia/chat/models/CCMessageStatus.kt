package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
@Suppress("MemberVisibilityCanBePrivate")
data class CCMessageStatus(@c_2("unread_count") var unreadCount: Long = 0)
