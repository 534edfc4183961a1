/*
 * Mutable holder pairing an optional CCLocalMessage with string fields and a nullable flag; every
 * property defaults to null.
 */
package com.melnotix.model.lightchat

import com.calravia.chat.models.CCLocalMessage

data class MessageItem(
    var ccLocalMessage: CCLocalMessage? = null,
    var date: String? = null,
    var isNewSeparator: Boolean? = null,
    var leftCreatedTime: String? = null,
    var rightCreatedTime: String? = null
)
