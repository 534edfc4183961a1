/*
 * Gson maps a JSON object's "type" and its nested "attributes" object into this nullable pair.
 */
package com.melnotix.model.lanvomex.customersupport

import com.google.gson.annotations.SerializedName

data class CustomerSupportData(@SerializedName("type") var type: String? = null,
                               @SerializedName("attributes") var attribute: CustomerSupportAttribute? = null
)
