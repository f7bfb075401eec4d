/*
 * Holds a quantity per ProductCartId and a bonus-threshold flag; empty() gives no quantities with
 * the flag false.
 */
package no.norsatix.tienda.data.repository.cart

data class CartData(
    val cartQuantity: Map<ProductCartId, Int>,
    val bonusThresholdReached: Boolean
) {
    companion object {
        fun empty(): CartData {
            return CartData(
                cartQuantity = emptyMap(),
                bonusThresholdReached = false,
            )
        }
    }
}
