/*
 * Gson holder for custom_dimensions string maps and a list of Event items.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class GTM(
    @SerializedName("custom_dimensions")
    val customDimensions: List<HashMap<String, String>>,
    @SerializedName("events")
    val events: List<Event>
)
