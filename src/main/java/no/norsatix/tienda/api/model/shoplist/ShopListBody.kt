package no.norsatix.tienda.api.model.shoplist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.events.context.DinnerListContext

/**
 * Body that creates or updates a list. Dinner lists from the dinner builder also carry stuck, the
 * builder session as comment and the analytics context.
 */
@Serializable
data class ShopListBody(
    val title: String,
    val description: String? = null,
    @SerialName("is_dinner") val isDinner: Boolean? = null,
    val stuck: Boolean? = null,
    val comment: String? = null,
    @SerialName("analytics_context") val analyticsContext: DinnerListContext? = null,
)
