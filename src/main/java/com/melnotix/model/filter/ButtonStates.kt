/*
 * Gson fills two nullable icon strings and a nullable default-colour flag from snake_case JSON
 * keys; only the flag can be reassigned.
 */
package com.melnotix.model.filter

import com.google.gson.annotations.SerializedName

data class ButtonStates(
    @SerializedName("colour_icon")
    val colourIcon: String?,
    @SerializedName("grey_icon")
    val greyIcon: String?,
    @SerializedName("is_coloured_by_default")
    var isColouredByDefault: Boolean?
)
