/*
 * Carries the image id the API returns for a complaint image, read from image_id.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderComplaintImageResponseDto(
    @SerialName("image_id")
    val imageId: String,
)
