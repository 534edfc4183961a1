/*
 * Wraps LanvoMexRequestAttributes under the top-level data key of the JSON.
 */
package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName

data class LanvoMexRequestData<T>(
    @SerializedName(value = "data")
    var data: LanvoMexRequestAttributes<T>?
)
