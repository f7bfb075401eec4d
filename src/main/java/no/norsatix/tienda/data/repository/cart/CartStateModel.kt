/*
 * Represents the cart as success, loading, request in progress or failed, and derives shared views
 * from whichever state is current. A failed state wraps the state before it, so the cart and
 * quantity getters follow oldState back to the nearest state that is not a failure.
 */
package no.norsatix.tienda.data.repository.cart

import no.norsatix.tienda.api.model.cart.CartDto

sealed class CartStateModel {
    val currentCart: CartDto?
        get() {
            return when (this) {
                is CartStateSuccess -> this.cart
                is CartStateRequestOnGoing -> this.cart
                is CartStateLoading -> this.cart
                is CartStateFailed -> this.oldState.currentCart
            }
        }

    val currentCartQuantity: HashMap<ProductCartId, Int>?
        get() {
            return when (this) {
                is CartStateSuccess -> this.cartQuantity
                is CartStateRequestOnGoing -> this.cartQuantity
                is CartStateLoading -> this.cartQuantity
                is CartStateFailed -> this.oldState.currentCartQuantity
            }
        }

    /**
     * Loading and failed states fill a missing cart or map with empty ones; success and loading
     * states hand over their own quantity map instance rather than a copy.
     */
    val requestLoadingState: CartStateRequestOnGoing
        get() {
            return when (this) {
                is CartStateSuccess -> CartStateRequestOnGoing(this.cart, this.cartQuantity)
                is CartStateFailed -> CartStateRequestOnGoing(
                    this.oldState.currentCart ?: CartDto(),
                    this.oldState.currentCartQuantity ?: hashMapOf()
                )

                is CartStateLoading -> CartStateRequestOnGoing(
                    cart = this.cart ?: CartDto(),
                    cartQuantity = cartQuantity
                )

                is CartStateRequestOnGoing -> this
            }
        }

    val isLoading: Boolean
        get() = this is CartStateLoading || this is CartStateRequestOnGoing

    /**
     * A null quantity map yields CartData.empty(); otherwise the bonus flag falls back to false
     * when the cart or its bonusInfo is null.
     */
    fun mapToCartData(): CartData {
        return this.currentCartQuantity.takeIf {
            it != null
        }?.let {
            CartData(it, this.currentCart?.bonusInfo?.thresholdReached ?: false)
        } ?: CartData.empty()
    }
}
