/*
 * Carries one page of previously ordered dinners and whether more can be fetched.
 */
package no.norsatix.tienda.api.model.dinner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the key is absent, has_more reads as false and results as null.
 */
@Serializable
data class GetMorePreviousOrderedDinnersResponseDto(
    @SerialName("get_more_url")
    val getMoreUrl: String?,
    @SerialName("has_more")
    val hasMore: Boolean = false,
    val results: List<PreviousOrderItemDto>? = null
)
