/*
 * Serializable payload of survey answers, given both as ids and as texts, using snake_case JSON
 * keys.
 */
package no.norsatix.tienda.api.model.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isCompleted defaults to true and surveyType to null, while both answer lists must always be
 * supplied.
 */
@Serializable
data class SurveyPatchDto(
    @SerialName("is_completed")
    val isCompleted: Boolean = true,
    @SerialName("answer_ids")
    val answerIds: List<Int>,
    @SerialName("answer_texts")
    val answerTexts: List<AnswerText>,
    @SerialName("survey_type")
    val surveyType: Int? = null,
)
