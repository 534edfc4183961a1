/*
 * Wraps the "data" array of question references; the list and its entries may be null.
 */
package com.melnotix.model.survey

import com.google.gson.annotations.SerializedName

data class SurveyQuestions(
        @SerializedName("data")
        var surveyQuestionsList: List<SurveyRelationshipQuestionsData?>? = null
)
