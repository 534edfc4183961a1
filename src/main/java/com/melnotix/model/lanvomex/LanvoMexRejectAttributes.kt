package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

/**
 * Params defaults to null; the reject reason sits one level down, in LanvoMexRequestParams.
 */
data class LanvoMexRejectAttributes(
    @SerializedName(value = "params")
    var params: LanvoMexRequestParams? = null
)
