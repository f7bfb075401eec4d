/*
 * Serializable order-tracking options: three permission flags and a slot picker URL, each read
 * from a snake_case JSON key.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@Serializable
data class TrackerOptionsDto(
    @SerialName("can_edit_delivery")
    val canEditDelivery: Boolean,
    @SerialName("can_be_cancelled")
    val canBeCancelled: Boolean,
    @SerialName("can_remove_from_order")
    val canRemoveFromOrder: Boolean,
    @SerialName("slot_picker_url")
    val slotPickerUrl: String,
)
