package com.melnotix.model.profile

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * code is Int; null parameters is distinct from an empty list.
 */
data class SendMessageError(
  @field:JsonKey("code")
  var code: Int? = null,
  @field:JsonKey("message")
  var message: String? = null,
  @field:JsonKey("parameters")
  var parameters: List<Parameter>? = null
)
