/*
 * Gson maps a JSON object onto a list of transaction entries under "data" and one meta object
 * under "meta". Both are nullable and default to null.
 */
package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

data class LanvoMexTransaction(
    @field:SerializedName("data") var data: List<LanvoMexTransactionData>? = null,
    @field:SerializedName("meta") var meta: LanvoMexMeta? = null
)
