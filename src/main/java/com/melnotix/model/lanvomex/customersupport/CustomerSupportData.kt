package com.melnotix.model.lanvomex.customersupport

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The property attribute carries the "attributes" key, and both fields default to null.
 */
data class CustomerSupportData(@JsonKey("type") var type: String? = null,
                               @JsonKey("attributes") var attribute: CustomerSupportAttribute? = null
)
