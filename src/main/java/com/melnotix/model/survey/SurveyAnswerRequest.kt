package com.melnotix.model.survey

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Answers sit under "data" and start as an empty mutable list that callers append to.
 */
data class SurveyAnswerRequest(
    @JsonKey("data")
    var data: MutableList<SurveyAnswerData> = mutableListOf(),
)
