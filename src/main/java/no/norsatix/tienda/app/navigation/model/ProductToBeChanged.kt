/*
 * Serializable navigation argument carrying the product to change, an optional ingredient, recipe
 * or list id, and the change mode.
 */
package no.norsatix.tienda.app.navigation.model

import kotlinx.serialization.Serializable
import no.norsatix.tienda.core.ui.model.product.ProductListItem

@Serializable
data class ProductToBeChanged(
    val product: ProductListItem,
    val ingredientId: Int? = null,
    val recipeId: Int? = null,
    val listId: Int? = null,
    val changeProductMode: ChangeProductMode,
)
