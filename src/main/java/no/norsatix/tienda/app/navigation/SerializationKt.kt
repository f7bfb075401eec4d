/*
 * Supplies the serializers module that Serialization merges into its shared Json, plus two small
 * helpers for maps and JSON objects. For each listed polymorphic base type, a class discriminator
 * that matches no registered subclass is decoded through a fallback instead of failing. Seven
 * bases fall back to an unknown subtype; the dinner and recipe types use named serializer objects.
 */
@file:JvmName("SerializationKt")

package no.norsatix.tienda.app.navigation

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import no.norsatix.tienda.analytics.events.dinner.CartDinnerSerializer
import no.norsatix.tienda.analytics.events.dinner.DinnerDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.DinnerInHorizontalProductList
import no.norsatix.tienda.api.model.blocks.DinnerInHorizontalProductListSerializer
import no.norsatix.tienda.api.model.checkout.CheckoutResponseDto
import no.norsatix.tienda.api.model.recipe.RecipeInspirationBlockDto
import no.norsatix.tienda.api.model.recipe.RecipeInspirationSerializer
import no.norsatix.tienda.api.model.sanity.Content
import no.norsatix.tienda.api.model.sanity.Link
import no.norsatix.tienda.api.model.search.SearchFilter
import no.norsatix.tienda.api.model.search.SearchResultMixedItemDto
import no.norsatix.tienda.api.model.sectionlisting.SectionListingItemDto

/**
 * Each lambda ignores the unmatched discriminator value it receives and returns the same
 * serializer for any value.
 */
val polymorphicFallbackSerializers: SerializersModule = SerializersModule {
    polymorphic(SearchFilter::class) {
        defaultDeserializer { SearchFilter.Unknown.serializer() }
    }
    polymorphic(BlockItemDto::class) {
        defaultDeserializer { BlockItemDto.UnknownDto.serializer() }
    }
    polymorphic(CheckoutResponseDto::class) {
        defaultDeserializer { CheckoutResponseDto.UnknownDto.serializer() }
    }
    polymorphic(SectionListingItemDto::class) {
        defaultDeserializer { SectionListingItemDto.UnknownDto.serializer() }
    }
    polymorphic(SearchResultMixedItemDto::class) {
        defaultDeserializer { SearchResultMixedItemDto.UnknownDto.serializer() }
    }
    polymorphic(Content::class) {
        defaultDeserializer { Content.UnknownBlockDto.serializer() }
    }
    polymorphic(Link::class) {
        defaultDeserializer { Link.Unknown.serializer() }
    }
    polymorphic(DinnerDto::class) {
        defaultDeserializer { CartDinnerSerializer }
    }
    polymorphic(DinnerInHorizontalProductList::class) {
        defaultDeserializer { DinnerInHorizontalProductListSerializer }
    }
    polymorphic(RecipeInspirationBlockDto::class) {
        defaultDeserializer { RecipeInspirationSerializer }
    }
}

/**
 * Each value is flattened with toString, so 1 becomes "1" and a nested map becomes its text form.
 */
fun Map<String, Any>.simplify(): Map<String, String> = map { (k, v) -> k to v.toString() }.toMap()
/**
 * Returns null when the key is absent, and the string "null" for a JSON null. It throws if the
 * element is not an object or the value is not a primitive.
 */
operator fun JsonElement.get(param: String): String? = this.jsonObject[param]?.jsonPrimitive?.content
