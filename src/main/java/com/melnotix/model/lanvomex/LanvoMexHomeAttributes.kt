package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

/**
 * lanvoMexTransaction is still nullable despite its false default; read it as Boolean?.
 */
data class LanvoMexHomeAttributes(
    @SerializedName("action_display")
    var actionDisplay: ActionDisplay?,
    @SerializedName("lanvomex_transaction")
    var lanvoMexTransaction: Boolean? = false,
)
