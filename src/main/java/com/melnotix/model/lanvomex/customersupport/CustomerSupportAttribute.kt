package com.melnotix.model.lanvomex.customersupport

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both fields default to null, so a payload missing either key still builds.
 */
data class CustomerSupportAttribute(@JsonKey("status") var status: String? = null,
                                    @JsonKey("description") var description: String? = null
)
