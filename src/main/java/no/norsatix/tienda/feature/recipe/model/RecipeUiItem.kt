/*
 * Models a recipe card in a product-style list. Its constructor derives cart tracking and a tap
 * action from the id, title, image, portion count and click data. The list-item members that a
 * recipe does not use are fixed by getters in the class body.
 */
package no.norsatix.tienda.feature.recipe.model

import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.core.ui.model.PillUi
import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.RecipeDetailsDestination
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.RecipeDetail
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.product.ActionType
import no.norsatix.tienda.core.ui.model.product.ImageUi
import no.norsatix.tienda.core.ui.model.product.KolibriListItem
import no.norsatix.tienda.core.ui.model.product.ListItemType
import no.norsatix.tienda.core.ui.model.product.ListPrice

/**
 * Default values may refer to earlier parameters. So trackingProduct and actionType are built from
 * whatever id, title, imageUrl, numberOfPortions and clickEventData the caller passes, unless the
 * caller supplies them directly.
 */
data class RecipeUiItem(
    override val id: Int,
    override val title: String,
    override val imageUrl: String? = null,
    val providerName: String? = null,
    val isFullWidth: Boolean = false,
    val isPromoted: Boolean = false,
    val isLikedByUser: Boolean? = false,
    val likeCount: Int? = null,
    val numberOfPortions: Int,
    override val isAddedCart: Boolean = false,
    override val fullWidth: Boolean = false,
    override val pills: ImmutableList<PillUi> = persistentListOf(),
    override val requestAccessibilityFocus: Boolean = false,
    override val trackingProduct: CartTrackingProduct = CartTrackingProduct(
        fromListRecipeId = id,
        fromRecipePortions = numberOfPortions
    ),
    override val numberOfProductsText: String,
    val clickEventData: ClickEventData? = null,
    // By default the item opens the recipe detail screen
    override val actionType: ActionType = ActionType.Openable(
        Navigation.Direction(
            RecipeDetailsDestination(
                RecipeDetail(id, title, imageUrl),
                R.string.analytics_screen_recipe_detail
            )
        ),
        clickEventData
    )
) : GenericListItem, KolibriListItem {
    /**
     * These getters ignore the constructor. Every recipe row shows no product images and no list
     * price, has type Recipe, and cannot open a swipe menu.
     */
    override val products: List<ImageUi>
        get() = emptyList()
    override val listPrice: ListPrice?
        get() = null
    override val type: ListItemType
        get() = ListItemType.Recipe
    override val isSwipeMenuAllowed: Boolean
        get() = false
}
