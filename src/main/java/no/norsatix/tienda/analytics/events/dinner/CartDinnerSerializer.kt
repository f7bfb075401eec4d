/*
 * Decodes JSON into a DinnerDto subtype chosen from the object's keys, so the payload needs no
 * type discriminator field.
 */
package no.norsatix.tienda.analytics.events.dinner

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

internal object CartDinnerSerializer : JsonContentPolymorphicSerializer<DinnerDto>(DinnerDto::class) {
    // Picks the subtype by a key that only that payload carries
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DinnerDto> {
        return with(element.jsonObject) {
            // First match wins: an object with both difficulty and number_of_products becomes a
            // recipe, and one with neither becomes Unknown rather than failing.
            when {
                containsKey("difficulty") -> DinnerDto.RecipeValue.serializer()
                containsKey("number_of_products") -> DinnerDto.DinnerListValue.serializer()

                else -> DinnerDto.Unknown.serializer()
            }
        }
    }
}
