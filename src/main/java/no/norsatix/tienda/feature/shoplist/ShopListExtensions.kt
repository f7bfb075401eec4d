/*
 * Builds the detail screen state for one shopping list and shows a confirmation dialog for
 * deleting a list. getDetailFlow combines the repository's list-detail flow with the cart flow, so
 * a new ShopListDetail is produced whenever either one emits. Each emission maps the cart state
 * once and reuses it for every product row and for the in-cart flag. When the list has no items,
 * the placeholder depends on ListMode, and product mode makes an extra suggestions request. The
 * other two functions are standalone helpers that share no state with the flow.
 */
package no.norsatix.tienda.feature.shoplist

import android.content.Context
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.model.tab.TabUiModel
import no.norsatix.tienda.core.common.ui.compose.model.tab.TiendaTab
import no.norsatix.tienda.core.common.ui.util.formatter.PriceFormatter
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.safeMapResultTo
import no.norsatix.tienda.data.repository.cart.CartStateModel
import no.norsatix.tienda.data.repository.cart.isListInCart
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository
import no.norsatix.tienda.feature.recipe.dinnerBuilder.parseDescriptionLinks
import no.norsatix.tienda.feature.shoplist.model.EmptyDinnerList
import no.norsatix.tienda.feature.shoplist.model.EmptyShopList
import no.norsatix.tienda.feature.shoplist.model.ShopListDetail

internal fun ShopListRepository.getDetailFlow(
    listId: Int,
    listMode: ListMode,
    resourceHelper: ResourceHelper,
    cartFlow: Flow<CartStateModel>
) =
    getListDetails(listId).combine(cartFlow) { listResult, cartState ->
        val cart = cartState.mapToCartData()
        // Only the success value is mapped here; safeMapResultTo decides what happens to any other
        // result.
        listResult.safeMapResultTo { shopList ->
            val items = shopList.items?.takeIf { it.isNotEmpty() }?.map {
                with(ProductsListUiMapper) {
                    // stuck carries the quantity stored in the list, and quantity carries the
                    // product's cart quantity, with 0 turned into null.
                    it.product.toProductUiItem(
                        amountType = ProductAmountType.ShopList,
                        cartData = cart,
                        fromListId = listId,
                        stuck = it.quantity,
                        quantity = it.product.quantityFromCart.takeIf { qty -> qty != 0 }
                    )
                }
            } ?: when (listMode) {
                // An empty product list shows suggestion images as a placeholder
                ListMode.PRODUCT ->
                    listOf(
                        EmptyShopList(
                            listId,
                            true,
                            when (val result = getListSuggestions(listId)) {
                                is DataResult.Success ->
                                    result.data.results.mapNotNull {
                                        // Each suggestion uses only the large URL of its first
                                        // image, and mapNotNull drops suggestions that break the
                                        // chain. A failed suggestions request gives an empty image
                                        // list instead of failing the whole detail.
                                        it.images
                                            ?.firstOrNull()
                                            ?.large
                                            ?.url
                                            ?.let { url -> Uri.parse(url) }
                                    }

                                else -> emptyList()
                            }
                        )
                    )

                // Dinner mode makes no suggestions request.
                ListMode.DINNER -> listOf(EmptyDinnerList())
            }
            // Sums grossPrice times quantity. For example, 2 × 12.5 plus 1 × 30.0 gives 55.0
            // before formatting. Null items leave netPrice null, but an empty list still formats
            // 0.0.
            val netPrice =
                shopList.items?.fold(0.0) { acc, item -> acc + item.product.grossPrice * item.quantity }
                    ?.let { PriceFormatter.getPrice(it, shopList.currency) }
            // The description feeds the note text, its parsed links and the decision to show tabs.
            val note = shopList.description
            // Joins the item count and the optional price with the bullet string, so when there is
            // no price only the count remains, with no separator.
            val totalPriceString = listOfNotNull(
                resourceHelper.getQuantityString(
                    R.plurals.product_lists_items,
                    shopList.totalQuantity
                ),
                netPrice?.let {
                    "${resourceHelper.getString(R.string.cart_total_gross_prefix)} $it"
                }
            )
                .joinToString(" ${resourceHelper.getString(R.string.common_bulletpoint)} ")
            // Tabs are built only when the note is non-empty, and the tab model starts at 0;
            // otherwise tabs is null.
            ShopListDetail(
                title = shopList.title,
                subTitle = totalPriceString,
                description = note,
                descriptionLinks = note?.parseDescriptionLinks()?.toImmutableList() ?: persistentListOf(),
                numOfProducts = shopList.numberOfProducts,
                products = items,
                addedToCart = cart.cartQuantity.isListInCart(listId),
                isCartLoading = cartState.isLoading,
                tabs = if (note?.isNotEmpty() == true) TabUiModel(
                    0,
                    tabs = listOf(
                        TiendaTab(
                            id = "products",
                            title = resourceHelper.getString(R.string.dinners_details_products_tab_label)
                        ),
                        TiendaTab(
                            id = "notes",
                            title = resourceHelper.getString(R.string.dinners_details_notes_tab_label)
                        )
                    )
                ) else null
            )
        }
    }

/**
 * Returns only the pluralized item count, using the same plural resource as the detail subtitle.
 */
internal fun getKolibriListDescription(
    resourceHelper: ResourceHelper,
    numOfProducts: Int
): String {
    return resourceHelper.getQuantityString(
        R.plurals.product_lists_items,
        numOfProducts
    )
}

/**
 * onDelete runs before the dialog is dismissed. Cancel only dismisses the dialog.
 */
internal fun Context.showShopListDeleteQuestion(onDelete: () -> Unit) {
    MaterialDialog(this)
        .apply {
            title(R.string.shopping_delete_question_title)
            message(R.string.shopping_delete_question_description)
            positiveButton(R.string.shopping_delete) {
                onDelete()
                it.dismiss()
            }
            negativeButton(R.string.common_cancel) {
                it.dismiss()
            }
        }
        .show()
}
