/*
 * In-progress cart state used while a change request is pending, carrying the cart, its quantity
 * map and two private totals that default to zero, with equality, hash and string form covering
 * all four fields.
 */
package no.norsatix.tienda.data.repository.cart

import no.norsatix.tienda.api.model.cart.CartDto

class CartStateRequestOnGoing(
    val cart: CartDto,
    val cartQuantity: HashMap<ProductCartId, Int>,
    private val totalQuantityOngoingRequest: Int = 0,
    private val totalGrossAmountOngoingRequest: Double = 0.0
) : CartStateModel() {

    override fun hashCode(): Int {
        var result = cart.hashCode()
        result = 31 * result + cartQuantity.hashCode()
        result = 31 * result + totalQuantityOngoingRequest
        result = 31 * result + totalGrossAmountOngoingRequest.hashCode()
        return result
    }

    /**
     * The Double amount is compared with compareTo rather than ==, which keeps equality consistent
     * with the hashCode above, since that folds in the amount's own hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartStateRequestOnGoing) return false
        if (cart != other.cart) return false
        if (cartQuantity != other.cartQuantity) return false
        if (totalQuantityOngoingRequest != other.totalQuantityOngoingRequest) return false
        return totalGrossAmountOngoingRequest.compareTo(other.totalGrossAmountOngoingRequest) == 0
    }

    override fun toString(): String {
        return "CartStateRequestOnGoing(cart=$cart, cartQuantity=$cartQuantity, totalQuantityOngoingRequest=$totalQuantityOngoingRequest, totalGrossAmountOngoingRequest=$totalGrossAmountOngoingRequest)"
    }
}
