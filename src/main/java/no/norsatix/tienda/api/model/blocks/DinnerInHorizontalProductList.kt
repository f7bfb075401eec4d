/*
 * Models one entry of a horizontal product list as a closed set of shapes: a buyable list item, a
 * shop list, a recipe, or Unknown. Each value class wraps one DTO, so a `when` over the entry
 * stays exhaustive.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline
import no.norsatix.tienda.api.model.recipe.RecipeDto
import no.norsatix.tienda.api.model.shoplist.BuyableListBlockItemDto
import no.norsatix.tienda.api.model.shoplist.ShopListDto

@Serializable
sealed interface DinnerInHorizontalProductList {
    @Serializable
    @JvmInline
    value class BuyableListValue(val value: BuyableListBlockItemDto) : DinnerInHorizontalProductList

    @Serializable
    @JvmInline
    value class DinnerListValue(val value: ShopListDto) : DinnerInHorizontalProductList

    @Serializable
    @JvmInline
    value class RecipeValue(val value: RecipeDto) : DinnerInHorizontalProductList

    /**
     * Holds no data; it is the variant chosen when an entry matches none of the others.
     */
    @Serializable
    data object Unknown : DinnerInHorizontalProductList
}
