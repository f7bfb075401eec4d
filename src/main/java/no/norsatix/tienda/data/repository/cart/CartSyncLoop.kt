/*
 * Turns batches of cart actions from cartWorker into network requests. Each batch sets cartEvent
 * to its loading state and is folded into cartQueue, a pending change per cart id. Batches are
 * then debounced, unless one of their actions is immediate. After data-source initialization, one
 * request model is built from every queued value. Collect then clears the queue and emits that
 * model on cartNetworkQueue, so cartQueue is shared between the map step and collect.
 */
package no.norsatix.tienda.data.repository.cart

import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.data.repository.base.DependencyInitialization

internal class CartSyncLoop(
    private val cartService: CartServiceImpl
) {

    suspend fun CoroutineScope.sync() {
        val cartActionListener = cartService.cartWorker.buffer()
            .onEach { cartService.cartEvent.changeValue { selectRequestLoadingState() } }
            .map { actions ->
                var changeDebounceMode = false
                actions.forEach { action ->

                    Timber.d("## Cart change ##\n$action")
                    when (action) {
                        is ModifyCart.ChangeProduct -> {
                            // The swap keeps the total the same. If the old product counts 3, its
                            // id gets -3 and the new product's id gets +3. Without a known count,
                            // 1 is used. Both entries overwrite anything already queued for those
                            // ids.
                            val id = action.product.toCartId()
                            val lastQuantity = cartService.cartEvent.value.currentCartQuantity
                                ?.let { it.getAllListQuantity(id) }
                                ?: 1
                            cartService.cartQueue[id] = action.product.copy(
                                quantity = -lastQuantity,
                                trackingLocation = "Change Product"
                            )
                            cartService.cartQueue[action.newProduct.toCartId()] =
                                action.newProduct.copy(
                                    quantity = lastQuantity,
                                    trackingLocation = "Change Product",
                                )
                        }

                        is ModifyCart.RemoveAll -> {
                            // Queues the negative of the whole known count, for example -4 when 4
                            // are present, replacing any pending entry.
                            val id = action.product.toCartId()
                            val quantity = cartService.cartEvent.value.currentCartQuantity
                                ?.let { it.getAllListQuantity(id) }
                                ?: 1
                            cartService.cartQueue[id] =
                                action.product.copy(quantity = -quantity)
                        }

                        is ModifyCart.DecreaseQuantity, is ModifyCart.IncreaseQuantity -> {
                            // A zero quantity becomes +1 for an increase or -1 for a decrease. A
                            // non-zero quantity is used as given.
                            var quantity = action.product.quantity.takeIf { it != 0 }
                                ?: if (action is ModifyCart.IncreaseQuantity) 1 else -1

                            val id = action.product.toCartId()
                            val fromList = cartService.cartEvent.value.currentCartQuantity
                                ?.let { it.getAllListQuantity(id) }

                            // Merge with an already queued change for the same product
                            cartService.cartQueue[id]?.let { existingItem ->
                                val newQuantity = existingItem.quantity + quantity
                                // For example, a queued +2 followed by a -2 sums to zero, so the
                                // entry is dropped and nothing is sent for that id.
                                if (newQuantity == 0) {
                                    cartService.cartQueue.remove(id)
                                } else {
                                    cartService.cartQueue[id] = existingItem.copy(quantity = newQuantity)
                                }
                            } ?: run {
                                cartService.cartQueue[id] =
                                    action.product.copy(
                                        quantity = quantity,
                                        fromListId = when {
                                            // fromListId is kept only when the id already has a
                                            // known count or the action is an increase. A decrease
                                            // on an uncounted product loses it.
                                            fromList != null || action is ModifyCart.IncreaseQuantity -> action.product.fromListId

                                            else -> null
                                        }
                                    )
                            }
                        }
                    }

                    // Once any action in the batch is immediate, the flag stays true for the rest
                    // of the batch.
                    if (!changeDebounceMode) {
                        changeDebounceMode = action.isImmediate
                    }
                }

                changeDebounceMode
            }
            // Immediate changes are sent without the debounce delay
            .debounce { initialDelay(it) }
            .buffer()
            .flatMapLatest {
                // flatMapLatest drops a pending build if a newer batch arrives before it emits.
                // The model is built from everything queued, not only this batch.
                DependencyInitialization.waitForInitialization(cartService.cartDataSource.isInitialized)
                    .map { with(cartService) { cartService.cartQueue.values.getRequestModel() } }
            }

        cartActionListener.collect { modified ->
            if (cartService.cartQueue.isNotEmpty()) {
                cartService.cartQueue.clear()
                cartService.cartEvent.value = modified.oldState
                cartService.cartNetworkQueue.tryEmit(modified)
            } else {
                cartService.cartEvent.changeValue { withDefaultCart() }
            }
        }
    }

    companion object {
        /**
         * Debounce wait in milliseconds: 1500 for ordinary batches and 0 for immediate ones, which
         * pass at once.
         */
        internal fun initialDelay(expeditedRequestThread: Boolean): Long =
            if (!expeditedRequestThread) 1500L else 0L

        internal fun CartStateModel.withDefaultCart(): CartStateModel {
            // A missing cart or quantity map is replaced with an empty default, so the result is
            // always CartStateSuccess.
            val cart = currentCart ?: CartDto()
            val quantity = currentCartQuantity ?: hashMapOf()
            return CartStateSuccess(cart, quantity)
        }

        internal fun CartStateModel.selectRequestLoadingState(): CartStateModel {
            return requestLoadingState
        }
    }
}
