package com.melnotix.model.appUpgrade

import com.google.gson.annotations.SerializedName as c_2

/**
 * tooltips defaults to null, so no arguments are needed to build it.
 */
class OtpDialog(
    @c_2("tooltips") val tooltips: String? = null,
)
