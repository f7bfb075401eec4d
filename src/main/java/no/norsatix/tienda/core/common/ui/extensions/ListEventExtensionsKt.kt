/*
 * Turns product list items, image URLs and ingredient items into analytics events and Navigation
 * values for screens to act on. Product taps go either to a shop-list event or to the product
 * detail destination. Change requests go to the change-product destination with a mode picked from
 * the amount type. Ingredient taps become selection events on the recipe detail view model.
 */
package no.norsatix.tienda.core.common.ui.extensions

import com.belretec.messenger.support.ChangeProductComposableDestination
import com.belretec.messenger.support.ProductDetailScreen as ProductDetailScreenDestination
import com.belretec.messenger.support.FullScreenImageScreenDestination
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.ChangeProductMode
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.ProductParam
import no.norsatix.tienda.app.navigation.model.ProductToBeChanged
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.amount.AmountButtonType
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.products.events.ProductAmountChanged
import no.norsatix.tienda.feature.products.events.ProductClicked
import no.norsatix.tienda.feature.products.events.ShopListProductClicked
import no.norsatix.tienda.feature.recipe.detail.RecipeDetailViewModel
import no.norsatix.tienda.feature.recipe.model.IngredientUiItem

/**
 * Arguments are positional, so their order must match the ProductAmountChanged constructor. The
 * price sent is productPrice.price.
 */
fun ProductListItem.toAmountChange(quantity: Int, amountButtonType: AmountButtonType): ProductAmountChanged =
    ProductAmountChanged(
        id,
        title,
        quantity,
        amountButtonType,
        cartTrackingProduct,
        productPrice.price,
        currency,
    )

fun ProductListItem.toDetailNavigation(): Navigation {
    // The shop-list event needs a list id. A ShopList item without a listId falls through to the
    // normal detail screen.
    return if (amountType == ProductAmountType.ShopList && listId != null) {
        ShopListProductClicked(
            ShopListParam(
                listId = listId,
                listName = title,
                productId = id,
            ),
        ).let { Navigation.Action.Event(it) }
    } else {
        Navigation.Direction(
            ProductDetailScreenDestination(
                ProductParam(
                    id = id.toString(),
                    name = title,
                    context = amountType
                        ?.takeUnless { it == ProductAmountType.Cart }
                        ?.toString()
                        ?.lowercase(),
                    sharedImageUrl = image.largeImageUrl,
                ),
            ),
        )
    }
}

fun ProductListItem.toChangeProduct(): Navigation.Direction = Navigation.Direction(
    ChangeProductComposableDestination(
        ProductToBeChanged(
            this,
            null,
            listId = cartTrackingProduct.fromListId,
            recipeId = cartTrackingProduct.fromListRecipeId,
            changeProductMode =
            if (amountType == ProductAmountType.Cart || amountType == ProductAmountType.Unavailable) {
                ChangeProductMode.Cart
            } else {
                ChangeProductMode.ListOrDinner
            },
        ),
        R.string.analytics_screen_change_product,
    ),
)

/**
 * Passes the receiver string as the image and true as the second destination argument, the same as
 * toImageNavigationNoExtra.
 */
fun String.toImageNavigation(): Navigation.Direction = Navigation.Direction(
    FullScreenImageScreenDestination(this, true),
)

fun String.toImageNavigationNoExtra(): Navigation.Direction = Navigation.Direction(
    FullScreenImageScreenDestination(this, true),
)

/**
 * Unlike toDetailNavigation, it has no shop-list branch and sets no context, and it wraps the
 * direction in Navigate.
 */
fun toProductDetails(productItem: ProductListItem): Navigate {
    return Navigate(
        Navigation.Direction(
            ProductDetailScreenDestination(
                ProductParam(
                    id = productItem.id.toString(),
                    name = productItem.title,
                    sharedImageUrl = productItem.image.largeImageUrl,
                ),
            ),
        ),
    )
}

fun ProductListItem.toProductClicked(): ProductClicked = ProductClicked(id)

/**
 * isChecked is the opposite of the current selection, so the event asks for the checkbox to
 * toggle.
 */
fun IngredientUiItem.toSelectedEvent(): RecipeDetailViewModel.IngredientSelected =
    RecipeDetailViewModel.IngredientSelected(
        id = id,
        isChecked = !isSelected,
    )
