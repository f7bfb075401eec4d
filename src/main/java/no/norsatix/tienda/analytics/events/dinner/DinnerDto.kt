/*
 * Sealed set of dinner payloads: a recipe, a dinner list, or Unknown for anything else.
 * CartDinnerSerializer chooses among them by key.
 */
package no.norsatix.tienda.analytics.events.dinner

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline
import no.norsatix.tienda.api.model.recipe.RecipeDto
import no.norsatix.tienda.api.model.shoplist.ShopListDto

@Serializable
sealed interface DinnerDto {

    @JvmInline
    @Serializable
    value class RecipeValue(val value: RecipeDto) : DinnerDto

    @JvmInline
    @Serializable
    value class DinnerListValue(val value: ShopListDto) : DinnerDto

    @Serializable
    data object Unknown : DinnerDto
}
