/*
 * Gson maps a support reply's "status" and "description" JSON fields here; both default to null.
 */
package com.melnotix.model.lanvomex.customersupport

import com.google.gson.annotations.SerializedName

data class CustomerSupportAttribute(@SerializedName("status") var status: String? = null,
                                    @SerializedName("description") var description: String? = null
)
