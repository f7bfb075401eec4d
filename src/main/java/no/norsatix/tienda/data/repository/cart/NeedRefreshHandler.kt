/*
 * Responds to each refresh request by calling the cart service's updateCartAsync; the event's
 * contents are not used.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.model.event.AppEvent

class NeedRefreshHandler(
    private val cartService: CartServiceImpl
) : FlowCollector<AppEvent.NeedRefresh> {
    override suspend fun emit(value: AppEvent.NeedRefresh) {
        cartService.updateCartAsync()
    }
}
