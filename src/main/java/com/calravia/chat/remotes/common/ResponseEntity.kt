/*
 * Wraps a response payload of any type with a numeric code that defaults to 0.
 */
package com.calravia.chat.remotes.common

import androidx.annotation.Keep

@Keep
data class ResponseEntity<out T>(val code: Int = 0, val data: T)
