/*
 * Cart state after a successful load or change, holding the cart and its quantity map, with
 * value-based equality, hash and string form over both fields.
 */
package no.norsatix.tienda.data.repository.cart

import no.norsatix.tienda.api.model.cart.CartDto

class CartStateSuccess(
    val cart: CartDto,
    val cartQuantity: HashMap<ProductCartId, Int>
) : CartStateModel() {

    /**
     * Both fields must match, and the quantity map compares by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartStateSuccess) return false
        if (cart != other.cart) return false
        if (cartQuantity != other.cartQuantity) return false
        return true
    }

    override fun hashCode(): Int {
        var result = cart.hashCode()
        result = 31 * result + cartQuantity.hashCode()
        return result
    }

    override fun toString(): String {
        return "CartStateSuccess(cart=$cart, cartQuantity=$cartQuantity)"
    }
}
