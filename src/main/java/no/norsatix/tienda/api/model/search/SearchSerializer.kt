package no.norsatix.tienda.api.model.search

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import no.norsatix.tienda.app.navigation.get

object SearchSerializer : JsonContentPolymorphicSerializer<SearchResult>(SearchResult::class) {
    /**
     * The mere presence of a type key picks the mixed serializer whatever its value; a body
     * without that key is decoded as products.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SearchResult> {
        // A result with a type field is read as mixed, anything else as products
        return element.get(TYPE)?.let { SearchResult.SearchResultMixedDto.serializer() }
            ?: SearchResult.SearchResultProductsDto.serializer()
    }
}
