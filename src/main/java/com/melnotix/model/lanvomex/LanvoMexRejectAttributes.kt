package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName as c_2

/**
 * Params defaults to null; the reject reason sits one level down, in LanvoMexRequestParams.
 */
data class LanvoMexRejectAttributes(
    @c_2(value = "params")
    var params: LanvoMexRequestParams? = null
)
