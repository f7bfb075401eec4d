/*
 * Chooses the variant that decodes a JSON entry from which keys the object carries, not from their
 * values.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object DinnerInHorizontalProductListSerializer :
    JsonContentPolymorphicSerializer<DinnerInHorizontalProductList>(DinnerInHorizontalProductList::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DinnerInHorizontalProductList> {
        // Throws if the entry is an array or a primitive rather than an object.
        val jsonObject = element.jsonObject

        // The first matching key wins, so an object with both difficulty and total_items becomes a
        // RecipeValue, and one with none of the three keys becomes Unknown.
        return when {
            jsonObject.containsKey("difficulty") ->
                DinnerInHorizontalProductList.RecipeValue.serializer()

            jsonObject.containsKey("number_of_products") ->
                DinnerInHorizontalProductList.DinnerListValue.serializer()

            jsonObject.containsKey("total_items") ->
                DinnerInHorizontalProductList.BuyableListValue.serializer()

            else ->
                DinnerInHorizontalProductList.Unknown.serializer()
        }
    }
}
