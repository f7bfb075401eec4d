/*
 * Fetches surveys by id or by URL, submits answers with PATCH, and dismisses or finishes signup
 * surveys. getSurveyByUrl and sendSurvey return their bodies directly rather than inside
 * NetworkResponse.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.PATCH
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.survey.SurveyPatchDto
import no.norsatix.tienda.api.model.survey.SurveyReceiptWrapperDto
import no.norsatix.tienda.api.model.survey.SurveyWrapperDto

interface SurveyApi {

    @GET("/api/v1/surveys/{surveyId}/detail/basic/")
    suspend fun getSurveyById(@Path("surveyId") surveyId: Int): NetworkResponse<SurveyWrapperDto, String>

    /**
     * The caller supplies the whole URL; a relative one resolves against the base URL.
     */
    @GET
    suspend fun getSurveyByUrl(@Url url: String): SurveyWrapperDto

    @PATCH("/api/v1/surveys/{surveyId}/answer/")
    suspend fun sendSurvey(@Path("surveyId") surveyId: Int, @Body surveyPatch: SurveyPatchDto): SurveyReceiptWrapperDto

    @POST("/api/v1/surveys/{survey_session_id}/dismiss/")
    suspend fun dismissSignupSurvey(@Path("survey_session_id") surveyId: Int): NetworkResponse<String, String>

    /**
     * Uses the same answer path and body type as sendSurvey, but the id fills survey_session_id
     * and the result is wrapped in NetworkResponse.
     */
    @PATCH("/api/v1/surveys/{survey_session_id}/answer/")
    suspend fun finishSignupSurvey(@Path("survey_session_id") surveyId: Int, @Body answer: SurveyPatchDto): NetworkResponse<String, String>
}
