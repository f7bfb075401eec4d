/*
 * Holds one delivery slot's id, time and date as strings for JSON.
 */
package no.norsatix.tienda.api.model.slotpicker

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required when decoding.
 */
@Serializable
data class SlotItem(
    @SerialName("delivery_slot_id")
    val deliverySlotId: String,
    @SerialName("delivery_slot_time")
    val deliverySlotTime: String,
    @SerialName("delivery_slot_date")
    val deliverySlotDate: String,
)
