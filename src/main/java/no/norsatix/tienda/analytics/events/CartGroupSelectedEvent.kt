/*
 * Models the analytics event for selecting a cart product grouping. It shares its category with
 * the applied event and differs only in action and name, and no value depends on the provider.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.dispatcher.snow.StructuredEvent
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider

@Serializable
data class CartGroupSelectedEvent(
    @SerialName("property") private val groupBy: String,
) : Event,
    StructuredEvent {
    override fun getEventCategory(provider: AnalyticsProvider) = "cart_product_grouping"

    override fun getEventAction(provider: AnalyticsProvider) = "product_grouping_selected"

    override fun getEventName(provider: AnalyticsProvider) = "product_grouping_selected"

    /**
     * The grouping string passed in goes out unchanged as the property.
     */
    override fun getEventProperty(provider: AnalyticsProvider) = groupBy
}
