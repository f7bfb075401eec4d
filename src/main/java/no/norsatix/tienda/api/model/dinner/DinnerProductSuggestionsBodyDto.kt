/*
 * Pairs a title with integer product ids; the ids use the JSON key product_ids.
 */
package no.norsatix.tienda.api.model.dinner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DinnerProductSuggestionsBodyDto(
    val title: String,
    @SerialName("product_ids") val productIds: List<Int>,
)
