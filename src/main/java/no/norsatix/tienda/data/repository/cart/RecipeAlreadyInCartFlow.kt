/*
 * Yields one Boolean per upstream cart map for recipeId; each collect re-collects the upstream,
 * and repeated equal results are not filtered.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.cart.CartItemDto

class RecipeAlreadyInCartFlow(
    private val upstream: Flow<Map<*, CartItemDto>>,
    private val recipeId: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(RecipeAlreadyInCartCollector(collector, recipeId))
    }
}
