/*
 * Holds an unread count from JSON key unread_count, defaulting to zero.
 */
package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
@Suppress("MemberVisibilityCanBePrivate")
data class CCMessageStatus(@SerializedName("unread_count") var unreadCount: Long = 0)
