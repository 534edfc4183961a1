/*
 * Carries the delete reason, description and points, each mapped by Gson to a snake_case key.
 */
package com.melnotix.model.dashboard

import com.google.gson.annotations.SerializedName

data class DeleteRequestAttributes(
    @SerializedName("delete_reason") val deleteReason: String,
    @SerializedName("delete_description") val deleteDescription: String,
    @SerializedName("delete_recommendation_points") var deleteRecommendationPoints: String
)
