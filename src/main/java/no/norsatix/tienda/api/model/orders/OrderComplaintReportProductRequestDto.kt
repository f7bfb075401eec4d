/*
 * Request body, serialized with kotlinx, for reporting one product; image_id and text may be null.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderComplaintReportProductRequestDto(
    @SerialName("product_id") val productId: Int,
    @SerialName("quantity") val quantity: Float,
    @SerialName("complaint_type") val reason: Int,
    @SerialName("image_id") val imageId: String?,
    @SerialName("text") val text: String?
)
