/*
 * Wraps the delete attributes under the JSON key attributes, with type defaulting to delete_ad and
 * a nullable id.
 */
package com.melnotix.model.dashboard

import com.google.gson.annotations.SerializedName

data class DeleteRequestParam(val id: Int?,
                              val type: String = "delete_ad",
                              @SerializedName("attributes") val deleteRequestAttributes: DeleteRequestAttributes)
