/*
 * Gson model for one answer body: question and user IDs, with the answer value kept as text.
 */
package com.melnotix.model.survey

import com.google.gson.annotations.SerializedName

data class SurveyAnswerAttributes(
    @SerializedName("question_id")
    var questionId: Int? = null,
    @SerializedName("user_id")
    var userId: Int? = null,
    var value: String? = null,
)
