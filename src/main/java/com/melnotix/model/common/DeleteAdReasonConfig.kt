/*
 * Delete-ad reasons as English and Malay lists of maps, and Gson must parse every map key as an
 * Int.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class DeleteAdReasonConfig(
    @SerializedName("en")
    var english: List<HashMap<Int, String>>,
    @SerializedName("ms")
    var malay: List<HashMap<Int, String>>
)
