/*
 * Gson reads a support submission reply into this; attributes may arrive nested under "data" or at
 * the root "attributes" key.
 */
package com.melnotix.model.lanvomex.customersupport

import com.google.gson.annotations.SerializedName

data class CustomerSupportSubmitResponse(@SerializedName("data") var data: CustomerSupportData? = null,
                                         @SerializedName("attributes") var attribute: CustomerSupportAttribute? = null
)
