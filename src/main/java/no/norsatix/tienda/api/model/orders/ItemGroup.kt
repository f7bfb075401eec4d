/*
 * Names a group of ordered products, and JSON stores the product list under items, not
 * orderedProducts.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemGroup(
    @SerialName("items")
    val orderedProducts: List<OrderedProduct>,
    @SerialName("name")
    val name: String
)
