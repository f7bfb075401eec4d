/*
 * Turns each amount-change cart event into a quantity update on CartServiceImpl, building the
 * product DTO from the change's tracking product with its id, name, price, currency and quantity.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.product.toDto
import no.norsatix.tienda.core.ui.model.amount.AmountButtonType
import no.norsatix.tienda.data.model.event.CartEvent

internal class AmountChangeCollector(
    private val impl: CartServiceImpl,
) : FlowCollector<CartEvent.AmountChange> {
    override suspend fun emit(value: CartEvent.AmountChange) {
        value.change.run {
            when (amountButtonType) {
                // Add leaves the quantity untouched here, and any other button type falls through
                // to Unit; only Increase and Decrease reach the service.
                AmountButtonType.Add -> return@run
                AmountButtonType.Increase ->
                    impl.increaseQuantity(
                        trackingProduct.toDto(id, name, price, currency, quantity)
                    )
                AmountButtonType.Decrease ->
                    impl.decreaseQuantity(
                        trackingProduct.toDto(id, name, price, currency, quantity)
                    )
                else -> Unit
            }
        }
    }
}
