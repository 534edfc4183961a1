/*
 * Passes survey requests straight to the survey API, both loading a form by a possibly null id and
 * submitting answers, without changing them.
 */
package com.melnotix.remote.repository

import api.SurveyApi
import com.melnotix.model.survey.SurveyAnswerRequest
import io.reactivex.rxjava3.core.Observable

class SurveyRepository(
    private val surveyApiService: SurveyApi,
) {

    fun getSurveyForm(id: Int?) = surveyApiService.getSurvey(id)

    fun submitSurveyAnswer(request: SurveyAnswerRequest?): Observable<SurveyAnswerRequest> {
        return surveyApiService.submitSurveyAnswers(request)
    }
}
