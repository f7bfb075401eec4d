/*
 * Emits, for each cart map, whether any item's tracking product came from recipeId; null products
 * never match, and an empty map emits false.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.cart.CartItemDto

class RecipeAlreadyInCartCollector(
    private val downstream: FlowCollector<Boolean>,
    private val recipeId: Int,
) : FlowCollector<Map<*, CartItemDto>> {
    override suspend fun emit(value: Map<*, CartItemDto>) {
        downstream.emit(value.values.any { it.product?.cartTrackingProduct?.fromListRecipeId == recipeId })
    }
}
