/*
 * Gson paging metadata: a nullable total count and a mutable page number.
 */
package com.melnotix.model.landing.apartment

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("total")
    val total: Int?,
    var page: Int
)
