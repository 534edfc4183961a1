/*
 * Holds an optional button label, mapped from the button_label key.
 */
package com.melnotix.model.error

import com.google.gson.annotations.SerializedName

data class Meta(@field:SerializedName("button_label") val buttonLabel: String? = null)
