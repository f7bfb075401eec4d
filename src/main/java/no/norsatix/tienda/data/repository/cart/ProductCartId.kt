/*
 * Cart product key: product id plus an optional list id, compared by value.
 */
package no.norsatix.tienda.data.repository.cart

data class ProductCartId(
    val productId: Int,
    val listId: Int? = null
)
