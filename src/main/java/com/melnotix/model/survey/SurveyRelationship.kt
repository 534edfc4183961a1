/*
 * Holds the questions relationship, which Gson reads from the "questions" key by field name.
 */
package com.melnotix.model.survey

data class SurveyRelationship(
        var questions: SurveyQuestions? = null
)
