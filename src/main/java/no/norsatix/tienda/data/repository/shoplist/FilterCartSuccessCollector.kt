/*
 * Passes on only values that are CartStateSuccess and drops everything else, including null. This
 * lets an untyped stream feed typed cart consumers.
 */
package no.norsatix.tienda.data.repository.shoplist

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.repository.cart.CartStateSuccess

@JvmSuppressWildcards
class FilterCartSuccessCollector(
    private val collector: FlowCollector<CartStateSuccess>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if(value is CartStateSuccess) {
            collector.emit(value)
        }
    }
}
