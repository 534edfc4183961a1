/*
 * Holds an integer key with its doc_count; both are null when missing.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class ListingMeta(
    @SerializedName("doc_count") val docCount: Int?,
    @SerializedName("key") val key: Int?
)
