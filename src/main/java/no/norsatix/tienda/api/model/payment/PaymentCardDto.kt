/*
 * Holds one payment card decoded with kotlinx serialization; SerialName maps the snake_case wire
 * keys to these properties.
 */
package no.norsatix.tienda.api.model.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only lastUsedTime is a non-null String, so a missing or null last_used_time fails decoding.
 */
@Serializable
data class PaymentCardDto(
    val id: Int,
    val issuer: String?,
    @SerialName("masked_pan") val maskedPan: String?,
    @SerialName("last_used_time") val lastUsedTime: String,
    @SerialName("expiry_date") val expiryDate: String?,
    @SerialName("is_expired") val isExpired: Boolean?,
    val name: String?
)
