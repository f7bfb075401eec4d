/*
 * Carries one free-text feedback string, which kotlinx serialization writes under the JSON key
 * free_text.
 */
package no.norsatix.tienda.api.model.dinner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DinnerFeedbackRequestDto(
    @SerialName("free_text") val freeText: String
)
