package com.melnotix.model.lanvomex.customersupport

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Attributes can appear at top level and inside data, and either may be null.
 */
data class CustomerSupportSubmitResponse(@JsonKey("data") var data: CustomerSupportData? = null,
                                         @JsonKey("attributes") var attribute: CustomerSupportAttribute? = null
)
