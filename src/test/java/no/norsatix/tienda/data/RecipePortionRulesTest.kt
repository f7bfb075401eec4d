/*
 * Unit tests of RecipeUtil's portion arithmetic on plain DTOs. They cover how many whole products
 * an ingredient needs for a number of portions, the total price of the selected ingredients, and
 * how a user's choices carry over when the ingredients are fetched again.
 */
package no.norsatix.tienda.data

import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.recipe.IngredientDto
import no.norsatix.tienda.data.repository.util.RecipeUtil
import org.junit.Assert.assertEquals
import org.junit.Test

/** The portion rules a recipe's ingredient counts and prices rest on. */
class RecipePortionRulesTest {

    private val milk = ProductDto(productId = 1, grossPrice = 20.0, currencyCode = "NOK")
    private val oatMilk = ProductDto(productId = 2, grossPrice = 30.0, currencyCode = "NOK")

    @Test
    fun productsNeededRoundUpPerPortionWithAtLeastOne() {
        // 0.3 x 4 = 1.2 -> 2; 0.1 x 2 = 0.2 -> 1; 0.1 x 3 is 0.30000000000000004 in floating point -> 1
        assertEquals(2, RecipeUtil.numberOfProductsNeeded(IngredientDto(id = 1, portionQuantity = 0.3), 4))
        assertEquals(1, RecipeUtil.numberOfProductsNeeded(IngredientDto(id = 1, portionQuantity = 0.1), 2))
        assertEquals(1, RecipeUtil.numberOfProductsNeeded(IngredientDto(id = 1, portionQuantity = 0.1), 3))
    }

    @Test
    fun totalChargesWholeProductsOfSelectedIngredientsOnly() {
        val ingredients = listOf(
            IngredientDto(id = 1, product = milk, portionQuantity = 0.3),
            IngredientDto(id = 2, product = oatMilk, portionQuantity = 0.5, isSelected = false),
        )
        // Milk needs 0.3 × 4 = 1.2 products, rounded up to 2 at 20.0 each, so 40.0. The unselected
        // oat milk adds nothing.
        assertEquals(40.0, RecipeUtil.getTotalPrice(ingredients, 4), 0.0)
    }

    @Test
    fun portionChangeKeepsTheUsersProductAndChoiceAndRecountsProducts() {
        val chosen = IngredientDto(id = 7, product = oatMilk, portionQuantity = 0.3, isSelected = false)
        val refetched = IngredientDto(id = 7, product = milk, portionQuantity = 0.6)

        // The refetched entry with the same id takes the chosen entry's product (id 2) and its
        // unselected flag. The expected count of 3 is 0.3 × 8 = 2.4 rounded up; the refetched 0.6
        // × 8 = 4.8 would have given 5.
        val result = RecipeUtil.transferUserInputToNewIngredients(listOf(refetched), listOf(chosen), 8).single()

        assertEquals(2, result.product?.productId)
        assertEquals(false, result.isSelected)
        assertEquals(3, result.numberOfProductsNeeded)
    }
}
