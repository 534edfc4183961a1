package com.melnotix.model.error

import com.google.gson.annotations.SerializedName as c_2

/**
 * buttonLabel defaults to null, so a Meta without a label is valid.
 */
data class Meta(@field:c_2("button_label") val buttonLabel: String? = null)
