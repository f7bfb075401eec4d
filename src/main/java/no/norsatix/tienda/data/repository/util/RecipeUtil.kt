/*
 * Prices a recipe's ingredients and works out how many whole products each one needs for a given
 * portion count. Only selected ingredients count towards a price, and each of them must carry a
 * product. numberOfProductsNeeded feeds getTotalPrice and also sets the per-ingredient counts that
 * setNumberOfProductsNeeded and transferUserInputToNewIngredients write into the copies they
 * return.
 */
package no.norsatix.tienda.data.repository.util

import java.math.BigDecimal
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.round
import no.norsatix.tienda.api.model.recipe.IngredientDto
import no.norsatix.tienda.api.model.recipe.RecipeDto

object RecipeUtil {

    fun getPortionPrice(ingredientList: List<IngredientDto>?): Double {
        if(ingredientList.isNullOrEmpty()) return 0.0

        var amount = BigDecimal.valueOf(0L)

        ingredientList.forEach {
            if(it.isSelected) {
                amount += BigDecimal.valueOf(it.product!!.grossPrice) * BigDecimal.valueOf(it.portionQuantity)
            }
        }

        return amount.toDouble()
    }

    fun getTotalPrice(ingredientList: List<IngredientDto>?, portion: Int): Double {
        var amount = 0.0

        if(ingredientList.isNullOrEmpty()) return amount

        ingredientList.forEach {
            if(it.isSelected) {
                val numberOfProductsNeeded = numberOfProductsNeeded(it, portion)
                amount += it.product!!.grossPrice * numberOfProductsNeeded
            }
        }

        return amount
    }

    /**
     * Example: portionQuantity 0.333 and portion 3 give 99.9, which rounds to 100, so the value is
     * 1.0 and one product is needed. A zero quantity still yields 1.
     */
    fun numberOfProductsNeeded(ingredient: IngredientDto, portion: Int): Int {
        // Round to two decimals before ceiling to absorb floating point error
        return max(1.0, ceil(round(ingredient.portionQuantity * portion*100)/100.0)).toInt()
    }

    fun RecipeDto.setNumberOfProductsNeeded(currentPortion: Int): RecipeDto {
        return this.copy(
            ingredients = this.ingredients?.map { oldIngredient ->
                oldIngredient.copy(
                    numberOfProductsNeeded = numberOfProductsNeeded(oldIngredient, currentPortion)
                )
            }
        )
    }

    fun transferUserInputToNewIngredients(
        ingredients: List<IngredientDto>,
        oldIngredientList: List<IngredientDto>?,
        portion: Int
    ): List<IngredientDto> {
        return ingredients.map { newIngredient ->
            val oldIngredient = oldIngredientList?.firstOrNull { it.id == newIngredient.id }
            if (oldIngredient == null) return@map newIngredient
            // When the new ingredient's product differs from the old one, the old product is kept,
            // so the earlier product choice survives.
            val chosenProduct =
                if (newIngredient.product?.productId != oldIngredient.product?.productId) {
                    oldIngredient.product
                } else {
                    newIngredient.product
                }
            newIngredient.copy(
                portionQuantity = oldIngredient.portionQuantity,
                product = chosenProduct,
                isSelected = oldIngredient.isSelected,
                numberOfProductsNeeded = numberOfProductsNeeded(oldIngredient, portion),
            )
        }
    }
}
