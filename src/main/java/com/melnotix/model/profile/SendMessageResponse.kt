/*
 * Gson target for a send reply: a status string plus an optional nested error object.
 */
package com.melnotix.model.profile

import com.google.gson.annotations.SerializedName

data class SendMessageResponse(
    @field:SerializedName("status")
    var status: String? = null,

    @field:SerializedName("error")
    var sendMessageError: SendMessageError? = null
)
