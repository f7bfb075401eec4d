package no.norsatix.tienda.feature.cart.model

import no.norsatix.tienda.feature.recipe.model.RecipeUiItem

/**
 * A dinner in the cart backed by a recipe.
 *
 * @property recipeUiItem represents the data of the dinner
 */
data class RecipeInCart(
    val recipeUiItem: RecipeUiItem,
) : DinnerInCart
