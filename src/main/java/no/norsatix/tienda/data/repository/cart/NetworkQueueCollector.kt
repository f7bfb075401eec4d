package no.norsatix.tienda.data.repository.cart

import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.api.model.cart.CartItemAddWrapper

/**
 *  Applies the modifications of one queued worker to the cart data source and waits
 *  for the change to complete.
 *  On success the added items are sent to analytics, otherwise the cart state is
 *  rebuilt from the restarted modifications.
 */
internal class NetworkQueueCollector(
    private val impl: CartServiceImpl,
) : FlowCollector<CartServiceImpl.CartNetworkWorker> {
    override suspend fun emit(value: CartServiceImpl.CartNetworkWorker) {
        with(impl) { value.modifications.findAndAlertDeletedItems() }

        Timber.d("## Cart apply changes ## ${value.modifications.size}")

        // A single modification is applied directly; several are wrapped into one batched change,
        // so one completion covers all.
        val change = when {
            value.modifications.isEmpty() -> null
            value.modifications.size == 1 -> value.modifications.first()
            else -> BatchedCartChanges(value.modifications)
        }
        change?.let { impl.cartDataSource.modifyData(it) }

        // No change or a null completion counts as failure.
        val successfulChange = change?.completion?.await() ?: false

        if (successfulChange) {
            impl.toAnalytics(
                CartItemAddWrapper(
                    value.modifications
                        .map { it.cartItemsFromChange }
                        .flatten()
                ),
                "product"
            )
        } else {
            // On failure every modification is restarted and cart state rebuilt from them; the
            // cast throws if a restart yields a non-ModifyCart.
            impl.cartEvent.value =
                impl.getCartState(modifications = value.modifications.map { it.restart() as ModifyCart })
        }
        Timber.d("## Cart changes applied: $successfulChange ##")
    }
}
