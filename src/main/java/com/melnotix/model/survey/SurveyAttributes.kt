package com.melnotix.model.survey

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * userId is a String here, while SurveyAnswerAttributes holds it as an Int.
 */
data class SurveyAttributes(
    @JsonKey("user_id")
    var userId: String? = null,
    var status: String? = null,
    @JsonKey("relationships")
    var surveyRelationship: SurveyRelationship? = null,
)
