/*
 * Publishes incoming cart states to the service's cart event flow unless queued changes are
 * pending outside loading, and signals a cart update on ongoing-request or success states.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.event.CartEvent

class CartStateCollector(
    private val cartService: CartServiceImpl
) : FlowCollector<CartStateModel> {
    override suspend fun emit(value: CartStateModel) {
        // Publish only while loading or when no queued cart changes are pending
        value
            .takeUnless {
                cartService.cartEvent.value !is CartStateLoading && cartService.cartQueue.isNotEmpty()
            }
            ?.let { newValue ->
                if (newValue !is CartStateFailed) {
                    // Errors are reset only for published states that are not failures.
                    cartService.cartDataSource.resetErrors()
                }
                cartService.cartEvent.value = newValue
            }
        // The update signal fires even when the value itself was held back above.
        if (value is CartStateRequestOnGoing) {
            cartService.appEvents.events.tryEmit(CartEvent.CartUpdated)
        } else if (value is CartStateSuccess) {
            cartService.appEvents.events.tryEmit(CartEvent.CartUpdated)
        }
    }
}
