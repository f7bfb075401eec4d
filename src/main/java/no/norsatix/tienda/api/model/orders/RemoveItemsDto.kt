/*
 * Serializable payload mapping each product id to a quantity to remove; JSON object keys are
 * integers written as strings.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveItemsDto(
    @SerialName("product_ids_and_quantities")
    val productIdsAndQuantities: Map<Int, Int>,
)
