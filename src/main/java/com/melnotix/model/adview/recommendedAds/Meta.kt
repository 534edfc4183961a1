/*
 * Carries three nullable counts for a response: took, total_results and total_showing.
 */
package com.melnotix.model.adview.recommendedAds

data class Meta(
    val took: Int?,
    val total_results: Int?,
    val total_showing: Int?
)
