/*
 * Describes one Gson-mapped validation rule; value is typed Any, so Gson picks its runtime type
 * from the JSON, with numbers arriving as Double.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class Validation(
    @SerializedName("error_msg")
    var errorMsg: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("value")
    var value: Any? = null
)
