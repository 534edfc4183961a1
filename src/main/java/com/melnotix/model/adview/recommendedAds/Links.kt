/*
 * Holds the nullable image_grid string from a recommended ad's links.
 */
package com.melnotix.model.adview.recommendedAds

data class Links(
    val image_grid: String?
)
