/*
 * Holds optional tooltip text from the JSON key "tooltips", defaulting to null.
 */
package com.melnotix.model.appUpgrade

import com.google.gson.annotations.SerializedName

class OtpDialog(
    @SerializedName("tooltips") val tooltips: String? = null,
)
