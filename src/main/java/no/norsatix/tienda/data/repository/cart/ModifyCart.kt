/*
 * Represents a requested cart edit as a sealed family of CartChange variants. Each variant carries
 * the cart item it acts on and an isImmediate flag. Only ChangeProduct defaults that flag to true
 * and also holds a second item. cartItemsFromChange flattens any variant into the list of items it
 * touches.
 */
package no.norsatix.tienda.data.repository.cart

import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.data.mapper.createCartItemToAdd

sealed class ModifyCart : CartChange() {
    abstract val product: CartItemToAddDto
    abstract val isImmediate: Boolean

    data class IncreaseQuantity(
        override val product: CartItemToAddDto,
        override val isImmediate: Boolean = false
    ) : ModifyCart()

    data class DecreaseQuantity(
        override val product: CartItemToAddDto,
        override val isImmediate: Boolean = false
    ) : ModifyCart()

    data class RemoveAll(
        override val product: CartItemToAddDto,
        override val isImmediate: Boolean = false
    ) : ModifyCart()

    data class ChangeProduct(
        override val product: CartItemToAddDto,
        val newProduct: CartItemToAddDto,
        override val isImmediate: Boolean = true
    ) : ModifyCart() {

        /**
         * Builds both items from the same ProductDto with the same recipe and list ids. The old
         * item differs only in that copy overrides its productID with id, so the two items
         * otherwise match.
         */
        constructor(
            id: Int,
            recipeId: Int? = null,
            listId: Int? = null,
            newProduct: ProductDto
        ) : this(
            product = newProduct.createCartItemToAdd(
                recipeId = recipeId,
                listId = listId
            ).copy(productID = id),
            newProduct = newProduct.createCartItemToAdd(
                recipeId = recipeId,
                listId = listId
            )
        )
    }

    /**
     * For ChangeProduct the list holds two items, the old one first and then the new one; every
     * other variant yields one item.
     */
    val cartItemsFromChange: List<CartItemToAddDto>
        get() = when (this) {
            is ChangeProduct -> listOf(product, newProduct)
            else -> listOf(product)
        }
}
