/*
 * Turns a buyable list item, either a shopping list or a recipe, into cart operations. addToCart
 * builds an optional location context from the item's tracking data, labels the item by its type,
 * sends a bulk add click event, and then passes the item to a private helper that calls
 * CartService. removeFromCart only picks a label and hands deletion to the cart service. This
 * class records no event for removals.
 */
package no.norsatix.tienda.data.usecase.list

import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.clicks.ClickEvent
import no.norsatix.tienda.analytics.events.context.LocationContext
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.core.ui.model.product.KolibriListItem
import no.norsatix.tienda.core.ui.model.product.ListItemType
import no.norsatix.tienda.core.ui.model.product.ShopList
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem

class BuyableListUseCase(
    private val cartService: CartService,
    private val analytics: AnalyticsHelper
) {

    private fun addListToCart(buyableList: ShopList) {
        cartService.addList(
            buyableList.trackingProduct,
            buyableList.id
        )
    }

    private fun addRecipeToCart(buyableList: RecipeUiItem) {
        // The portion count is copied into the tracking product, so the cart receives the chosen
        // portions. The item's own trackingProduct is left unchanged.
        cartService.addRecipe(
            buyableList.trackingProduct.copy(fromRecipePortions = buyableList.numberOfPortions),
            buyableList.id
        )
    }

    fun addToCart(buyableList: KolibriListItem) {
        // A location context is built only when trackingLocation is non-null. Otherwise the event
        // is sent with a null locationContext.
        val locContext = buyableList.trackingProduct.trackingLocation?.let { location ->
            LocationContext(
                locationName = location,
                locationId = buyableList.trackingProduct.trackingLocationId,
                locationType = buyableList.trackingProduct.trackingLocationType,
                locationDetailName = buyableList.trackingProduct.trackingLocationDetail
            )
        }

        // This `when` must be exhaustive over ListItemType, so a new type needs a new label here.
        val dataElementType = when (buyableList.type) {
            ListItemType.ShoppingList -> "product_list"
            ListItemType.Dinner -> "dinner_list"
            ListItemType.Recipe -> "recipe"
        }

        analytics.track(
            ClickEvent(
                ClickEventData(
                    action = "bulk_add_to_cart",
                    resourceType = "purchase_button",
                    resourceValue = buyableList.id.toString(),
                    elementType = dataElementType,
                    elementId = buyableList.id.toString(),
                    locationContext = locContext
                )
            )
        )
        // The click event is sent before the item is added to the cart. The branch here depends on
        // the item's runtime class, not on its type, so a ShopList typed Dinner still goes through
        // addList.
        when (buyableList) {
            is ShopList -> addListToCart(buyableList)
            is RecipeUiItem -> addRecipeToCart(buyableList)
        }
    }

    fun removeFromCart(buyableList: KolibriListItem) {
        // Any item that is not a RecipeUiItem is labelled "product_list", including a dinner-typed
        // list, which addToCart would label "dinner_list".
        val dataElementType = when (buyableList) {
            is RecipeUiItem -> "recipe"
            else -> "product_list"
        }
        cartService.deleteDinnerFromCart(buyableList.id, dataElementType, buyableList.trackingProduct)
    }
}
