package com.melnotix.model.lanvomex.customersupport

import ff.JsonKey

/**
 * Both fields default to null, so a payload missing either key still builds.
 */
data class CustomerSupportAttribute(@JsonKey("status") var status: String? = null,
                                    @JsonKey("description") var description: String? = null
)
