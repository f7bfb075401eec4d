/*
 * Singleton cart change that is equal only to itself and has a fixed hash.
 */
package no.norsatix.tienda.data.repository.cart

object EmptyCart : CartChange() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is EmptyCart
    }

    override fun hashCode(): Int {
        return -659048418
    }

    override fun toString(): String {
        return "EmptyCart"
    }
}
