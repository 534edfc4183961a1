/*
 * Holds a nullable id from active_survey_id, which defaults to 0 in the constructor.
 */
package com.melnotix.model.common

import com.google.gson.annotations.SerializedName

data class SurveyConfig(
    @SerializedName("active_survey_id") var activeSurveyId: Int? = 0
)
