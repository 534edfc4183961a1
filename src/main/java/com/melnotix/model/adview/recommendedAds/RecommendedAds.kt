/*
 * Models one recommended ad, where every field is nullable and may be absent.
 */
package com.melnotix.model.adview.recommendedAds

data class RecommendedAds(
    val attributes: Attributes?,
    val id: Int?,
    val links: Links?,
    val type: String?
)
