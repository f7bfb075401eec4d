/*
 * Implements the post-shopping survey contract over SurveyApi and adds signup survey calls for
 * dismissing, fetching by id and posting answers. The methods share no state beyond the API. Two
 * styles are used: getSurveyById and postSignupSurveyAnswers wrap the NetworkResponse into a
 * DataResult, while getSurveyByUrl and sendReceipt return the API's field directly and give null
 * when it is absent.
 */
package no.norsatix.tienda.data.repository.survey

import timber.log.Timber
import no.norsatix.tienda.api.base.NetworkErrorResponse
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.SurveyApi
import no.norsatix.tienda.api.model.survey.AnswerText
import no.norsatix.tienda.api.model.survey.SurveyPatchDto
import no.norsatix.tienda.api.model.survey.SurveyQuestionDto
import no.norsatix.tienda.api.model.survey.SurveyReceiptDto
import no.norsatix.tienda.data.model.DataResult

class SurveyRepository(
    private val surveyApi: SurveyApi,
) : PostShoppingSurveyRepository {

    /**
     * The call's result, if any, is not passed back to the caller.
     */
    suspend fun dismissSurvey(surveyId: Int) {
        surveyApi.dismissSignupSurvey(surveyId)
    }

    /**
     * A successful response whose body has no survey still maps to an Error, so a survey reaches
     * the caller only inside Success.
     */
    suspend fun getSurveyById(surveyId: Int): DataResult<SurveyQuestionDto> {
        return when (val response = surveyApi.getSurveyById(surveyId)) {
            is NetworkResponse.Failure<*> -> {
                DataResult.Error(response.toException())
            }

            is NetworkResponse.Success -> {
                response.data.survey?.let { DataResult.Success(it) }
                    ?: DataResult.Error()
            }
        }
    }

    override suspend fun getSurveyByUrl(
        surveyUrl: String,
    ): SurveyQuestionDto? {
        Timber.d("Get survey url: %s", surveyUrl)
        return surveyApi
            .getSurveyByUrl(url = surveyUrl)
            .survey
    }

    suspend fun postSignupSurveyAnswers(
        surveyId: Int,
        surveyType: Int?,
        selectedIds: List<Int>,
    ): DataResult<Boolean> {
        // Signup answers carry only the chosen ids, and answerTexts is always empty here.
        val survey = SurveyPatchDto(
            answerIds = selectedIds,
            answerTexts = emptyList(),
            surveyType = surveyType,
        )

        // Both a real success and a body-less failure give Success(true), so the Boolean is never
        // false; every other failure becomes an Error.
        return when (val response = surveyApi.finishSignupSurvey(surveyId, survey)) {
            is NetworkResponse.Failure<*> -> {
                // A response without body counts as success
                if (response.errorResponse is NetworkErrorResponse.NoBodyError) {
                    DataResult.Success(true)
                } else {
                    DataResult.Error(response.toException())
                }
            }

            is NetworkResponse.Success -> {
                DataResult.Success(true)
            }
        }
    }

    override suspend fun sendReceipt(
        surveyId: Int,
        surveyType: Int?,
        selectedIds: List<Int>,
        selectedAnswerTexts: List<AnswerText>,
        complete: Boolean,
    ): SurveyReceiptDto? {
        val survey = SurveyPatchDto(
            isCompleted = complete,
            answerIds = selectedIds,
            answerTexts = selectedAnswerTexts,
            surveyType = surveyType,
        )
        return surveyApi.sendSurvey(
            surveyId = surveyId,
            surveyPatch = survey,
        ).receipt
    }
}
