/*
 * Gson-mapped wrapper that turns the "data" array into a nullable list of badges.
 */
package com.melnotix.model.ad_item

import com.google.gson.annotations.SerializedName

data class AdBadges(
    @SerializedName("data") val listOfBadges: List<BadgeData>? = null,
)
