/*
 * Holds a mutable list of CCLocalMessage, empty by default, as one object.
 */
package com.calravia.chat.models

import androidx.annotation.Keep

@Keep
@Suppress("MemberVisibilityCanBePrivate")
data class CCMessageList(var messageList: ArrayList<CCLocalMessage> = arrayListOf())
