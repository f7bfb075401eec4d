/*
 * Holds one survey question decoded from snake_case JSON keys and finds the next unanswered
 * question by walking down through the answers the user chose.
 */
package no.norsatix.tienda.api.model.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurveyQuestionDto(val id: Int? = null,
                             @SerialName("question_id") val questionId: Int? = null,
                             val text: String? = null,
                             val tip: String? = null,
                             val answers: List<SurveyAnswerDto>? = null,
                             @SerialName("icon_url") val iconUrl: String? = null,
                             var answered: Boolean = false,
                             @SerialName("submit_text") val buttonText: String? = null,
                             @SerialName("survey_type") val surveyType: Int? = null,
                             @SerialName("free_text_question") val freeTextQuestion: String? = null) {
    /**
     * Depth-first search in answer order: the first non-null result from a chosen answer wins, and
     * later answers are never visited.
     */
    fun nextQuestion(answeredIds: List<Int>): SurveyQuestionDto? {
        if (!answered) {
            return this // Return self as next question if this question has not been answered
        } else {
            // A null answers list, or no answer id found in answeredIds, skips the loop and gives
            // null.
            answers?.filter { answeredIds.contains(it.id) }?.forEach {
                val nextQuestion = it.nextQuestion(answeredIds)
                if (nextQuestion != null) {
                    return nextQuestion
                }
            }
            return null // Survey has no unanswered questions
        }
    }
}
