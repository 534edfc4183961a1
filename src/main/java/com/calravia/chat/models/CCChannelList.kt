/*
 * Wraps a list of channels, which is empty unless one is given.
 */
package com.calravia.chat.models

import androidx.annotation.Keep

@Keep
data class CCChannelList(var channelList: List<CCChannel> = listOf())
