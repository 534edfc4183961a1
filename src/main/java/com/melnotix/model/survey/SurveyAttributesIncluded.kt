/*
 * One survey question read from included JSON, with extra fields for rating and loading state.
 */
package com.melnotix.model.survey

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing max_stars leaves maxStars at 0.
 */
data class SurveyAttributesIncluded(
    @SerializedName("survey_id")
    var surveyId: Int? = null,
    var question: String? = null,
    @SerializedName("type")
    var questionType: String? = null,
    var order: Int? = null,
    @SerializedName("max_stars")
    var maxStars: Int? = 0,
    var resetRating: Boolean? = false,
    var status: String? = null,
    var isSurveyCompleted : Boolean? = false,
    var isLoading : Boolean? = false,
    var updateRating: Int? = null
)
