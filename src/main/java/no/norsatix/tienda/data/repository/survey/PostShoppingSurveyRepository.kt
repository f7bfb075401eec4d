package no.norsatix.tienda.data.repository.survey

import no.norsatix.tienda.api.model.survey.AnswerText
import no.norsatix.tienda.api.model.survey.SurveyQuestionDto
import no.norsatix.tienda.api.model.survey.SurveyReceiptDto

/**
 * Contract for fetching a post-shopping survey and sending its answers; SurveyRepository is the
 * implementation shown here.
 */
interface PostShoppingSurveyRepository {

    /**
     * Fetches a [SurveyQuestionDto] from the backend.
     * Returns null if the response holds no survey.
     */
    suspend fun getSurveyByUrl(
        surveyUrl: String,
    ): SurveyQuestionDto?

    /**
     * Send a post purchase survey to the backend; null when there is no receipt to show.
     */
    suspend fun sendReceipt(
        surveyId: Int,
        surveyType: Int?,
        selectedIds: List<Int>,
        selectedAnswerTexts: List<AnswerText>,
        complete: Boolean,
    ): SurveyReceiptDto?
}
