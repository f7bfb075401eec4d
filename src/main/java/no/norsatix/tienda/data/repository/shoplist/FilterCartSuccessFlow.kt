/*
 * Narrows an untyped flow to successful cart states by collecting upstream through
 * FilterCartSuccessCollector. Values are not buffered, and each collect call collects upstream
 * anew.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.repository.cart.CartStateSuccess

@JvmSuppressWildcards
class FilterCartSuccessFlow(
    private val upstream: Flow<Any?>
) : Flow<CartStateSuccess> {
    override suspend fun collect(collector: FlowCollector<CartStateSuccess>){
        upstream.collect(FilterCartSuccessCollector(collector))
    }
}
