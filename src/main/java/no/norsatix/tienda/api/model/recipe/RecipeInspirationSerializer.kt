/*
 * Chooses the case of a recipe inspiration block from the keys its JSON object contains, since the
 * JSON carries no type field.
 */
package no.norsatix.tienda.api.model.recipe

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object RecipeInspirationSerializer : JsonContentPolymorphicSerializer<RecipeInspirationBlockDto>(
    RecipeInspirationBlockDto::class
) {
    /**
     * Throws if the element is not a JSON object. Keys are tested in order, so an object with both
     * recipes and banners decodes as RecipeValue.
     */
    override fun selectDeserializer(element: JsonElement) = with(element.jsonObject) {
        when {
            containsKey("recipes") -> RecipeInspirationBlockDto.RecipeValue.serializer()
            containsKey("banners") -> RecipeInspirationBlockDto.BannerListValue.serializer()
            containsKey("target") -> RecipeInspirationBlockDto.ShowAssortmentValue.serializer()
            else -> RecipeInspirationBlockDto.Unknown.serializer()
        }
    }
}
