/*
 * Serializable pair of a question id and its free-text answer, mapped to snake_case JSON keys.
 */
package no.norsatix.tienda.api.model.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnswerText(
    @SerialName("question_id") val questionId: Int,
    @SerialName("free_text_answer") val freeTextAnswer: String
)
