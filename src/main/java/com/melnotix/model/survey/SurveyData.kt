/*
 * One survey entry, with type and id kept as text and its attributes nested.
 */
package com.melnotix.model.survey

import com.google.gson.annotations.SerializedName

data class SurveyData(
    var type: String? = null,
    var id: String? = null,
    @SerializedName("attributes")
    var surveyAttributes: SurveyAttributes? = null,
)
