/*
 * Replaces a shop list result with one that follows cart changes. A success is emitted again with
 * fresh cart quantities each time the repository's cart items emit. Any other result, including
 * null, passes through once.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.cart.ProductCartId

class CartUpdatesFlatMapper(
    private val repository: ShopListRepository
) {
    suspend operator fun invoke(
        collector: FlowCollector<DataResult<ShopListDto>?>,
        result: DataResult<ShopListDto>?,
    ) {
        // emitAll returns only when the inner flow completes, so a success stays here for as long
        // as cartItems keeps emitting.
        if (result is DataResult.Success) {
            // The shared cart items carry the cart quantity maps.
            @Suppress("UNCHECKED_CAST")
            collector.emitAll(CartUpdatesMappedFlow(repository.cartItems as Flow<HashMap<ProductCartId, Int>>, result))
            return
        }
        collector.emitAll(flowOf(result))
    }
}
