package no.norsatix.tienda.data.repository.cart

import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.api.model.cart.CartItemDto

/**
 * Every cart item, loose and grouped, keyed by its product's cart id; items without a product are skipped.
 */
val CartDto.cartItemsMap: Map<ProductCartId, CartItemDto>
    get() = (cartItems.orEmpty() + groups.orEmpty().flatMap { it.cartItems.orEmpty() })
        .mapNotNull { item -> item.product?.let { it.toCartId() to item } }
        .toMap()
