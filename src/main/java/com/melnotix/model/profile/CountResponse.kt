/*
 * Gson-mapped wrapper whose optional meta object carries a response count.
 */
package com.melnotix.model.profile

import com.google.gson.annotations.SerializedName

data class CountResponse(
    @field:SerializedName("meta")
    var meta: Meta? = null
)
