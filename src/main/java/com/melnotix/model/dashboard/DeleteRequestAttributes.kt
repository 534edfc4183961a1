package com.melnotix.model.dashboard

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only deleteRecommendationPoints is mutable. Reason and description are fixed once the object is
 * built.
 */
data class DeleteRequestAttributes(
    @c_2("delete_reason") val deleteReason: String,
    @c_2("delete_description") val deleteDescription: String,
    @c_2("delete_recommendation_points") var deleteRecommendationPoints: String
)
