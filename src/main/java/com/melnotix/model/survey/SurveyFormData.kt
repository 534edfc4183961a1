/*
 * Gson maps a response's "data" object and "included" array onto these nullable fields.
 */
package com.melnotix.model.survey

import com.google.gson.annotations.SerializedName

data class SurveyFormData(
        @SerializedName("data")
        var surveyDataList: SurveyData? = null,
        @SerializedName("included")
        var surveyIncludedList: List<SurveyIncluded?>? = null
)
