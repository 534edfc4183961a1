/*
 * Holds the next_page and submit links read by Gson from JSON.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class Links(
    @field:SerializedName("next_page") var nextPage: String? = null,
    @field:SerializedName("submit") var submit: String? = null
)
