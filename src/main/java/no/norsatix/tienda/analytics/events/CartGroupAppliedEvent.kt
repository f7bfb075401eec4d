/*
 * Models the analytics event for applying a cart product grouping. Every provider gets the same
 * fixed category, action and name, and the chosen grouping becomes the property.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.dispatcher.snow.StructuredEvent
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider

/**
 * Serializes the grouping under the key property, which matches the structured property it
 * reports.
 */
@Serializable
data class CartGroupAppliedEvent(
    @SerialName("property") private val groupBy: String,
) : Event,
    StructuredEvent {
    override fun getEventCategory(provider: AnalyticsProvider) = "cart_product_grouping"

    override fun getEventAction(provider: AnalyticsProvider) = "product_grouping_applied"

    override fun getEventName(provider: AnalyticsProvider) = "product_grouping_applied"

    override fun getEventProperty(provider: AnalyticsProvider) = groupBy
}
