/*
 * Pairs a tracked cart product with a recipe id as a cart change.
 */
package no.norsatix.tienda.data.repository.cart

import no.norsatix.tienda.api.model.product.CartTrackingProduct

data class AddRecipe(
    val cartTrackingProduct: CartTrackingProduct,
    val recipeId: Int,
) : CartChange()
