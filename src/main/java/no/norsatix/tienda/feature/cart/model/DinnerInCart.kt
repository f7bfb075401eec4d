package no.norsatix.tienda.feature.cart.model

/**
 * A dinner shown in the cart's dinners row: either a dinner list ([DinnerListInCart]) or a recipe
 * ([RecipeInCart]).
 */
sealed interface DinnerInCart
