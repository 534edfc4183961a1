package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both fields are nullable and default to null, allowing no-argument construction.
 */
data class LanvoMexTransaction(
    @field:JsonKey("data") var data: List<LanvoMexTransactionData>? = null,
    @field:JsonKey("meta") var meta: LanvoMexMeta? = null
)
