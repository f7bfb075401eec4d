/*
 * Serializable request body that carries a single gift card number, encoded under the key
 * giftcard_number.
 */
package no.norsatix.tienda.api.model.giftcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivateGiftCardRequestDto(
    @SerialName("giftcard_number")
    val giftCardNumber: String,
)
