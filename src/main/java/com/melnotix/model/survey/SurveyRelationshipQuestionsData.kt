/*
 * A question reference carrying only its type and id, both nullable.
 */
package com.melnotix.model.survey

data class SurveyRelationshipQuestionsData(
        var type: String? = null,
        var id: String? = null
)
