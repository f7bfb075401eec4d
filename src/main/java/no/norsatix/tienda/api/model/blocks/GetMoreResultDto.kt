/*
 * Holds one decoded page of products, plus the next-page URL and the more-results flag.
 */
package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.product.ProductDto

/**
 * All keys are optional: missing ones decode to null, an empty list or false.
 */
@Serializable
data class GetMoreResultDto(
    @SerialName("get_more_url") val next: String? = null,
    val results: List<ProductDto> = emptyList(),
    @SerialName("has_more") val hasMore: Boolean = false,
)
