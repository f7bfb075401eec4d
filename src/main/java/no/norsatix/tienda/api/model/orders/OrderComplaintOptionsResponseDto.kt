/*
 * Response body, serialized with kotlinx, whose JSON key product_options maps to a list of
 * ProductReasonDto entries.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderComplaintOptionsResponseDto(
    @SerialName("product_options") val productOptions: List<ProductReasonDto>
)
