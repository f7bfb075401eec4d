package no.norsatix.tienda.feature.recipe.detail

import no.norsatix.tienda.feature.products.changeproduct.ProductChangeResult

/**
 * Collects product change results and forwards ingredient changes to [RecipeDetailViewModel].
 */
internal class ChangeIngredientCollector(
    private val viewModel: RecipeDetailViewModel
) : suspend (ProductChangeResult) -> Unit {
    /**
     * Only Ingredient results reach the view model; every other ProductChangeResult subtype is
     * silently dropped.
     */
    override suspend fun invoke(result: ProductChangeResult) {
        if (result is ProductChangeResult.Ingredient) {
            viewModel.changeIngredient(result)
        }
    }
}
