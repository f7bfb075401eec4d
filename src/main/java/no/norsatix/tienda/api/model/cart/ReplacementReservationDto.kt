/*
 * Holds a cart replacement-reservation prompt: a title, a description and its selectable options,
 * read from snake_case JSON.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the options key is missing from the JSON, decoding gives an empty list instead of failing.
 */
@Serializable
data class ReplacementReservationDto(
    val title: String,
    val description: String,
    @SerialName("replacement_reservation_options")
    val replacementReservationOptions: List<ReplacementReservationOptionDto> = emptyList(),
)
