/*
 * Gson-mapped error with a numeric code, a message and a parameters list, each null when absent.
 */
package com.melnotix.model.profile

import com.google.gson.annotations.SerializedName

data class SendMessageError(
  @field:SerializedName("code")
  var code: Int? = null,
  @field:SerializedName("message")
  var message: String? = null,
  @field:SerializedName("parameters")
  var parameters: List<Parameter>? = null
)
