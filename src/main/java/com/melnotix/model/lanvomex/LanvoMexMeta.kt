/*
 * Carries record and total counts plus buying and selling flags; each field stays null unless its
 * JSON key supplies a value.
 */
package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

data class LanvoMexMeta(
    @SerializedName("records")
    var records: Int? = null,
    @SerializedName("total")
    var total: Int? = null,
    @SerializedName("is_buying_action")
    var isBuyingAction: Boolean? = null,
    @SerializedName("is_selling_action")
    var isSellingAction: Boolean? = null,
)
