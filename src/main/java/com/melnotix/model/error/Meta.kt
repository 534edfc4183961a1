package com.melnotix.model.error

import ff.c_2

/**
 * buttonLabel defaults to null, so a Meta without a label is valid.
 */
data class Meta(@field:c_2("button_label") val buttonLabel: String? = null)
