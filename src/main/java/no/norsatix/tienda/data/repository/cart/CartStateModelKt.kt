/*
 * Helpers that flatten a cart into its items, index them by ProductCartId, and query quantity maps
 * by product and list. Items nested in groups come before top-level items, and both toCartId
 * variants prefer a recipe id over a list id for the key's listId.
 */
@file:JvmName("CartStateModelKt")

package no.norsatix.tienda.data.repository.cart

import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.api.model.cart.CartItemDto
import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.api.model.product.ProductDto

fun CartDto?.getCartItems(): List<CartItemDto> {
    return buildList {
        this@getCartItems?.groups?.forEach { group ->
            group.cartItems?.forEach { itemDto ->
                add(itemDto)
            }
        }
        this@getCartItems?.cartItems?.forEach { itemDto ->
            add(itemDto)
        }
    }.toList()
}

/**
 * Items whose product is null are skipped; when two items map to the same id, the one met later
 * wins, so a top-level item overrides a grouped one.
 */
fun CartDto?.getCartItemsMap(): HashMap<ProductCartId, CartItemDto> {
    val allCartItemList = this.getCartItems()
    val map = hashMapOf<ProductCartId, CartItemDto>()
    allCartItemList.forEach { itemDto ->
        itemDto.product?.let {
            val productCartId = it.toCartId()
            map[productCartId] = itemDto
        }
    }

    return map
}

fun CartDto?.getCartQuantity(): HashMap<ProductCartId, Int> {
    val allCartItemList = this.getCartItems()
    val map = hashMapOf<ProductCartId, Int>()
    allCartItemList.forEach { itemDto ->
        itemDto.product?.let {
            val productCartId = it.toCartId()
            map[productCartId] = itemDto.quantity
        }
    }

    return map
}

fun Map<ProductCartId, Int>.isListInCart(listId: Int): Boolean {
    return entries.any {
        it.key.listId == listId
    }
}

fun Map<ProductCartId, Int>.getQuantity(cartId: ProductCartId) =
    this[cartId]


/**
 * Sums over every list holding the product: with {(5, null) to 2, (5, 7) to 3}, product 5 gives 5;
 * a total of zero returns null, as does a product absent from the map.
 */
fun Map<ProductCartId, Int>.getAllQuantity(cartId: ProductCartId): Int? =
    this.entries.sumOf {
        if (it.key.productId == cartId.productId) it.value else 0
    }.takeIf { it != 0 }


fun Map<ProductCartId, Int>.getAllListQuantity(cartId: ProductCartId): Int? =
    this.entries.sumOf {
        if (it.key.productId == cartId.productId && it.key.listId == cartId.listId) it.value else 0
    }.takeIf { it != 0 }

fun CartItemToAddDto.toCartId(): ProductCartId =
    ProductCartId(this.productId, this.fromRecipeId ?: this.fromListId)

fun ProductDto.toCartId(): ProductCartId {
    return ProductCartId(
        productId = this.productId,
        listId =
        this.cartTrackingProduct?.fromListRecipeId ?: this.cartTrackingProduct?.fromListId
    )
}
