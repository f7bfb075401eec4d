/*
 * A serializable body holding only a required, non-null name.
 */
package no.norsatix.tienda.api.model.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentCardUpdateDto(val name: String)
