/*
 * Declares the cart operations on top of ChangeCartAmountService: validation, coupons, deletions,
 * product swaps, grouping, and adding recipes or lists. Cart state comes out as a StateFlow of
 * deleted items and a current group type, while available groups and recipe presence are queried
 * as Flows. Only validateCart and requestCoupon suspend; the other calls return at once, four of
 * them with a Boolean.
 */
package no.norsatix.tienda.data.repository.cart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import no.norsatix.tienda.api.model.cart.CartGroupType
import no.norsatix.tienda.api.model.cart.CartItemToAddDto
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.cart.model.CartCategory
import no.norsatix.tienda.feature.cart.model.CartValidationUi

interface CartService : ChangeCartAmountService {
    /**
     * As a StateFlow, it hands each new collector the latest set first, and a Set keeps equal
     * items only once.
     */
    val deletedItems: StateFlow<Set<CartItemToAddDto>>
    val currentGroup: CartGroupType

    suspend fun validateCart(): CartValidationUi
    fun availableGroups(): Flow<List<CartCategory>>
    fun isRecipeAlreadyInCart(recipeId: Int): Flow<Boolean>
    fun updateCart()
    suspend fun requestCoupon(couponCode: String): DataResult<Boolean>
    /**
     * Both listId and recipeId may be null, and are passed alongside productId.
     */
    fun deleteAllOfItem(productId: Int, listId: Int?, recipeId: Int?): Boolean
    fun deleteAllOfEach(products: List<ProductListItem>): Boolean
    fun deleteOneOfEach(cartItemsToDelete: List<CartItemToAddDto>)
    fun emptyCart(): Boolean
    fun restoreItems()
    fun closeRewardBanner(dismissUrl: String)
    fun changeProduct(
        oldItemId: Int,
        recipeId: Int?,
        listId: Int?,
        product: ProductDto
    ): Boolean

    fun deleteDinnerFromCart(
        sourceId: Int,
        sourceName: String,
        cartTrackingProduct: CartTrackingProduct
    )

    fun addRecipe(cartTrackingProduct: CartTrackingProduct, recipeId: Int)
    fun addList(cartTrackingProduct: CartTrackingProduct, listId: Int)
    /**
     * currentGroup is a plain property rather than a flow, so it must be read again to see the new
     * type.
     */
    fun changeGrouping(groupType: CartGroupType)
}
