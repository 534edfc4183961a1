/*
 * One set of subarea values, read from JSON together with its parent_id.
 */
package com.melnotix.model.location

import com.melnotix.model.common.Values
import com.google.gson.annotations.SerializedName

class SubareaValues(
    @SerializedName("parent_id") val parentId: Int,
    val values: List<Values>
)
