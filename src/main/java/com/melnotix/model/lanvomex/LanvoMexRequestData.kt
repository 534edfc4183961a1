package com.melnotix.model.lanvomex

import com.google.gson.annotations.SerializedName as c_2

/**
 * The payload is reached as data.attributes; data has no default, so it must be passed, even as
 * null.
 */
data class LanvoMexRequestData<T>(
    @c_2(value = "data")
    var data: LanvoMexRequestAttributes<T>?
)
