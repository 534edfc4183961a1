/*
 * Holds the "count" value Gson reads; null when the key is missing.
 */
package com.melnotix.model.profile

import com.google.gson.annotations.SerializedName

data class Meta(
    @field:SerializedName("count")
    var count: Int? = null
)
