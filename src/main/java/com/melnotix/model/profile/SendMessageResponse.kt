package com.melnotix.model.profile

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so callers must null-check them.
 */
data class SendMessageResponse(
    @field:c_2("status")
    var status: String? = null,

    @field:c_2("error")
    var sendMessageError: SendMessageError? = null
)
