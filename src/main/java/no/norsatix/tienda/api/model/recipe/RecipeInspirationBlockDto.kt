/*
 * Represents one recipe inspiration block as a closed set of cases: three each wrap one existing
 * block DTO, and one carries no data.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import kotlin.jvm.JvmInline

@Serializable
sealed interface RecipeInspirationBlockDto {

    @JvmInline
    @Serializable
    value class BannerListValue(val value: BlockItemDto.BannerCarouselDto) : RecipeInspirationBlockDto

    @JvmInline
    @Serializable
    value class RecipeValue(val value: RecipesBlockDto) : RecipeInspirationBlockDto

    @JvmInline
    @Serializable
    value class ShowAssortmentValue(val value: BlockItemDto.ShowAssortmentDto) : RecipeInspirationBlockDto

    /**
     * Lets the serializer return a block that matches none of the known shapes instead of failing.
     */
    @Serializable
    data object Unknown : RecipeInspirationBlockDto
}
