/*
 * Request body: every SurveyAnswerData added to the list is sent under "data".
 */
package com.melnotix.model.survey

import com.google.gson.annotations.SerializedName

data class SurveyAnswerRequest(
    @SerializedName("data")
    var data: MutableList<SurveyAnswerData> = mutableListOf(),
)
