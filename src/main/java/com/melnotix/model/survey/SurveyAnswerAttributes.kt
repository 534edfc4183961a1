package com.melnotix.model.survey

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable and defaults to null, so an empty instance can be built.
 */
data class SurveyAnswerAttributes(
    @JsonKey("question_id")
    var questionId: Int? = null,
    @JsonKey("user_id")
    var userId: Int? = null,
    var value: String? = null,
)
