/*
 * Wraps an optional survey question; a missing field decodes to null.
 */
package no.norsatix.tienda.api.model.survey

import kotlinx.serialization.Serializable

@Serializable
data class SurveyWrapperDto(
    val survey: SurveyQuestionDto? = null
)
