/*
 * Cart state while the cart is first being fetched; the cart may still be null and the quantities
 * default to an empty map.
 */
package no.norsatix.tienda.data.repository.cart

import no.norsatix.tienda.api.model.cart.CartDto

class CartStateLoading(
    val cart: CartDto? = null,
    val cartQuantity: HashMap<ProductCartId, Int> = HashMap()
) : CartStateModel() {

	    /**
	     * Equality compares the cart and the quantity map by value, so two loading states with
	     * equal contents are equal.
	     */
	    override fun equals(other: Any?): Boolean {
	        if (this === other) return true
	        if (other !is CartStateLoading) return false
	        if (cart != other.cart) return false
	        if (cartQuantity != other.cartQuantity) return false
	        return true
	    }

	    override fun hashCode(): Int {
	        var result = cart?.hashCode() ?: 0
	        result = 31 * result + cartQuantity.hashCode()
	        return result
	    }

	    override fun toString(): String {
	        return "CartStateLoading(cart=$cart, cartQuantity=$cartQuantity)"
	    }
	}
