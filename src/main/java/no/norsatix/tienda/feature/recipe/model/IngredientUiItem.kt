/*
 * Describes one selectable ingredient row, linking a recipe and a product by id to a portion
 * quantity and the product's own list entry.
 */
package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.product.ProductListItem

data class IngredientUiItem(
    val id: Int,
    val productId: Int,
    val recipeId: Int,
    val portionQuantity: Double,
    override val title: String,
    val productItem: ProductListItem,
    val isSelected: Boolean,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
