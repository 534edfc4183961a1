package com.melnotix.model.common

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Holds parallel English and Malay reason lists, each entry an Int-keyed map.
 */
data class DeleteAdReasonConfig(
    @JsonKey("en")
    var english: List<HashMap<Int, String>>,
    @JsonKey("ms")
    var malay: List<HashMap<Int, String>>
)
