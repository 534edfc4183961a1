/*
 * Tags one answer as type "answer"; questionType is transient, so Gson leaves it out.
 */
package com.melnotix.model.survey

import com.google.gson.annotations.SerializedName

data class SurveyAnswerData(
    var type: String = "answer",
    @Transient
    var questionType: String = "",
    @SerializedName("attributes")
    var surveyAttributes: SurveyAnswerAttributes? = null,
)
