/*
 * Pairs a tracked cart product with a list id as a cart change.
 */
package no.norsatix.tienda.data.repository.cart

import no.norsatix.tienda.api.model.product.CartTrackingProduct

data class AddList(
    val cartTrackingProduct: CartTrackingProduct,
    val listId: Int,
) : CartChange()
