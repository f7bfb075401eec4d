/*
 * Describes an analytics event for a cart pop-up about unavailable products. Every provider gets
 * the same name and extras, and only the extras carry the given text.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider

@Serializable
data class UnavailableProductsInCartEvent(private val text: String) : Event {
    override fun getEventName(provider: AnalyticsProvider): String {
        return "unavailable_products_in_cart"
    }

    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> {
        return mapOf(
            "screen" to "pop_up",
            "name" to "unavailable_products_in_cart",
            "text" to this.text,
        )
    }

    /**
     * Returns a fixed label, so logs never show the text.
     */
    override fun toString(): String {
        return "UnavailableProductsInCartEvent"
    }
}
