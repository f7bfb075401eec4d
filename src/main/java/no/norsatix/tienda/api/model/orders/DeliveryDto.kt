/*
 * Carries an order's delivery details, mapped from snake_case JSON keys by kotlinx.serialization.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to defaults: empty strings for address and time, and null for the other
 * fields.
 */
@Serializable
data class DeliveryDto(
    @SerialName("delivery_address") val deliveryAddress: String = "",
    @SerialName("delivery_time") val deliveryTime: String = "",
    @SerialName("cutoff_text") val cutoffText: String? = null,
    @SerialName("status_text") val statusText: String? = null,
    val tracking: TrackingDto? = null,
    @SerialName("delivery_image_url") val deliveryImageUrl: String? = null,
)
