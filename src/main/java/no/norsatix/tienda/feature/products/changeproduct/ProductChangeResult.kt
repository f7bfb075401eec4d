package no.norsatix.tienda.feature.products.changeproduct

import no.norsatix.tienda.api.model.product.ProductCategoryDto
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.recipe.IngredientDto

/**
 * What the change-product sheet hands back to the screen that opened it, through
 * [ChangeProductResultViewModel.alternateSelected].
 */
sealed interface ProductChangeResult {

    /**
     * No alternative could be offered for [productId]; [productCategory] (when known) lets the user
     * browse its category instead, and [isLimitedBySelectedSlot] offers a slot change.
     */
    data class NoAlternative(
        val productId: Int,
        val productCategory: ProductCategoryDto? = null,
        val isLimitedBySelectedSlot: Boolean = false,
    ) : ProductChangeResult

    /**
     * The product [idToChange] (of a recipe or list when [recipeId]/[listId] are set) is replaced by
     * [product].
     */
    data class Product(
        val idToChange: Int,
        val recipeId: Int?,
        val listId: Int?,
        val product: ProductDto,
    ) : ProductChangeResult

    /** The recipe ingredient [idToChange] is replaced by [newIngredient]. */
    data class Ingredient(
        val idToChange: Int,
        val newIngredient: IngredientDto,
    ) : ProductChangeResult
}
