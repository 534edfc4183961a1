package com.melnotix.model.survey

import com.google.gson.annotations.SerializedName as c_2

/**
 * The list and each of its entries may be null.
 */
data class SurveyQuestions(
        @c_2("data")
        var surveyQuestionsList: List<SurveyRelationshipQuestionsData?>? = null
)
