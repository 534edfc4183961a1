package listener

import com.melnotix.model.survey.SurveyAnswerData

/**
 * Receives the survey view's events: each rating change and each submit, with the page index
 * given to setSurveyData.
 */
interface SurveyEventListener {

    fun onRating(rating: Int, pageIndex: Int)

    fun onSubmit(answers: List<SurveyAnswerData>, pageIndex: Int)
}
