package com.melnotix.model.survey

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, and list entries may themselves be null.
 */
data class SurveyFormData(
        @c_2("data")
        var surveyDataList: SurveyData? = null,
        @c_2("included")
        var surveyIncludedList: List<SurveyIncluded?>? = null
)
