/*
 * Carries only a success flag decoded from a slot reservation reply.
 */
package no.norsatix.tienda.api.model.slotpicker

import kotlinx.serialization.Serializable

@Serializable
data class ReserveSlotResponse(val success: Boolean)
