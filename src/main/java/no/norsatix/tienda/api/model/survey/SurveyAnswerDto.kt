/*
 * Serializable survey answer with defaults for absent fields; its follow-up questions decide which
 * question comes next.
 */
package no.norsatix.tienda.api.model.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurveyAnswerDto(
    val id: Int = -1,
    val text: String? = null,
    @SerialName("icon_url")
    val iconUrl: String? = null,
    val exclusive: Boolean = false,
    val questions: List<SurveyQuestionDto>? = null
) {
    // Only the first follow-up question of this answer is consulted.
    fun nextQuestion(answeredIds: List<Int>): SurveyQuestionDto? {
        // An answer whose id is not in answeredIds yields null, so unchosen branches are skipped.
        if (!answeredIds.contains(id)) return null
        // Null or empty questions give null; otherwise the first follow-up question's own
        // nextQuestion decides the result.
        return questions?.firstOrNull()?.nextQuestion(answeredIds)
    }
}
