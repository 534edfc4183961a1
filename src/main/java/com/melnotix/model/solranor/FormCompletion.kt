/*
 * Gson model holding a single url field mapped from the JSON key url.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class FormCompletion(
    @SerializedName("url")
    var url: String? = null
)
