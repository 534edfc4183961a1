package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both counts are nullable Int, not zero by default.
 */
data class ListingMeta(
    @c_2("doc_count") val docCount: Int?,
    @c_2("key") val key: Int?
)
