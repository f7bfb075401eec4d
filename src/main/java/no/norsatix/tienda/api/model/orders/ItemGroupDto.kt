/*
 * Has the same JSON shape as ItemGroup, but property names serve directly as keys.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.Serializable

@Serializable
data class ItemGroupDto(
    val items: List<OrderedProduct>,
    val name: String
)
