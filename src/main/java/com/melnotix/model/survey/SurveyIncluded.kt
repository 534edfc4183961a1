/*
 * One entry of the "included" array, mapped by Gson with the "attributes" key renamed to
 * surveyAttributes.
 */
package com.melnotix.model.survey

import com.google.gson.annotations.SerializedName

data class SurveyIncluded(
        var type: String? = null,
        var id: String? = null,
        @SerializedName("attributes")
        var surveyAttributes: SurveyAttributesIncluded? = null,
        var isSurveyOptionChecked: Boolean = false
)
