/*
 * Holds two nullable strings that Gson reads from the placeholder and search_button_label keys.
 */
package com.melnotix.model.landing

import com.google.gson.annotations.SerializedName

data class PropertyLandingSearchBox(
    @SerializedName("placeholder")
    val placeholder: String?,
    @SerializedName("search_button_label")
    val searchButtonLabel: String?,
)
