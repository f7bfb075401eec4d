/*
 * Serializable record of four integers; the template and address IDs map to snake_case JSON keys,
 * while weekday and frequency keep their property names.
 */
package no.norsatix.tienda.api.model.slotReservation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateRecurringSlotReservationRecordDto(
    val weekday: Int,
    @SerialName("delivery_slot_template_id") val deliverySlotTemplateId: Int,
    @SerialName("delivery_address_id") val deliveryAddressId: Int,
    val frequency: Int,
)
