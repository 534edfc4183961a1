/*
 * Gson-mapped action: a type string plus its AdditionalActionData payload under "data", both
 * nullable.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class AdditionalAction(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("data")
    var additionalActionData: AdditionalActionData? = null,
)
