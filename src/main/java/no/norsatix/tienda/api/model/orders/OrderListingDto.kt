/*
 * Decodes one page of orders: the results, plus a flag and a URL for fetching more.
 */
package no.norsatix.tienda.api.model.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing has_more key decodes as false, since only that field has a default.
 */
@Serializable
data class OrderListingDto(
    @SerialName("has_more")
    val hasMoreResults: Boolean = false,
    @SerialName("get_more_url")
    val getMoreUrl: String?,
    val results: List<OrdersDto>,
    val name: String?,
    val type: String?
)
