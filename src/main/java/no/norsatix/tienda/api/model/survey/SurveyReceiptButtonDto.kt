/*
 * Serializable receipt button; title and target default to null when absent.
 */
package no.norsatix.tienda.api.model.survey

import kotlinx.serialization.Serializable

@Serializable
data class SurveyReceiptButtonDto(
    val title: String? = null,
    val target: SurveyButtonTargetDto? = null,
)
