/*
 * Survey attributes read from JSON, with userId kept as text and the relationships object nested.
 */
package com.melnotix.model.survey

import com.google.gson.annotations.SerializedName

data class SurveyAttributes(
    @SerializedName("user_id")
    var userId: String? = null,
    var status: String? = null,
    @SerializedName("relationships")
    var surveyRelationship: SurveyRelationship? = null,
)
