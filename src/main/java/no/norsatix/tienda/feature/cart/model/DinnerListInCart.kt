package no.norsatix.tienda.feature.cart.model

import no.norsatix.tienda.core.ui.model.product.ShopList

/**
 * A dinner in the cart backed by a shop list.
 *
 * @property shopList shop list of the dinner
 */
data class DinnerListInCart(
    val shopList: ShopList,
): DinnerInCart
