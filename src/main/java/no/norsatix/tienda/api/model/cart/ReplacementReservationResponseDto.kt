/*
 * Holds the decoded JSON reply to a replacement reservation, read from a single snake_case map
 * key.
 */
package no.norsatix.tienda.api.model.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReplacementReservationResponseDto(
    /** Reservation status keyed by product ID. */
    @SerialName("product_ids_and_reservation_status")
    val productIdsAndReservationStatus: Map<String, Boolean>,
)
