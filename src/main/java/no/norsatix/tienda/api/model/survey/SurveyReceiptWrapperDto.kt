/*
 * Serializable wrapper holding the receipt under a receipt key, null when absent.
 */
package no.norsatix.tienda.api.model.survey

import kotlinx.serialization.Serializable

@Serializable
data class SurveyReceiptWrapperDto(
    val receipt: SurveyReceiptDto? = null,
)
