/*
 * Loads a survey form by its integer id from a public path and posts answers to a private path,
 * emitting the answer request type back.
 */
package api;

import com.melnotix.model.survey.SurveyAnswerRequest;
import com.melnotix.model.survey.SurveyFormData;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SurveyApi {
    @POST("private/v1/answers")
    Observable<SurveyAnswerRequest> submitSurveyAnswers(@Body SurveyAnswerRequest surveyAnswerRequest);


    @GET("public/v1/survey/{survey_id}")
    Observable<SurveyFormData> getSurvey(@Path("survey_id") Integer surveyId);

}
