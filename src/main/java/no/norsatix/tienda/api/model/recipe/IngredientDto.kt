package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.product.ProductDto

/**
 * A product ingredient of a recipe. portionQuantity is how much of the product one portion
 * uses; isSelected and numberOfProductsNeeded are the app's own state, kept on the DTO while the
 * recipe is shown.
 */
@Serializable
data class IngredientDto(
    val id: Int,
    val product: ProductDto? = null,
    @SerialName("portion_quantity")
    val portionQuantity: Double = 0.0,
    @SerialName("is_selected")
    val isSelected: Boolean = true,
    @SerialName("is_basic")
    val isBasic: Boolean = false,
    @SerialName("has_alternative_products")
    val hasAlternativeProducts: Boolean = false,
    @SerialName("number_of_products_needed")
    val numberOfProductsNeeded: Int = 1,
)
