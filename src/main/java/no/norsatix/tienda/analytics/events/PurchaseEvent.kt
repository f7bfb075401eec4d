/*
 * Describes a completed purchase and shapes it differently for each provider it lists. Firebase
 * and AppsFlyer get their own event names and extra keys. Any other provider gets "Purchase" with
 * string-only extras. The StructuredEvent methods supply SnowPlow-style category, action and
 * property.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import no.norsatix.tienda.analytics.dispatcher.snow.StructuredEvent
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.ThirdPartyProviders
import no.norsatix.tienda.app.navigation.Serialization

/**
 * Event sent when a purchase is completed
 *
 * @property id the order ID for current purchase
 * @property revenue the revenue of the order
 * @property currency denotes the currency unit for the revenue
 */
@Serializable
data class PurchaseEvent(
    val id: String,
    val revenue: Double,
    val currency: String
) : Event, StructuredEvent {
    @Transient
    override val includedKits: Array<AnalyticsProvider> = arrayOf(
        ThirdPartyProviders.AppsFlyer, ThirdPartyProviders.Firebase, ThirdPartyProviders.SnowPlow
    )

    /**
     * The category is the provider's event name, so for SnowPlow it is "Purchase".
     */
    override fun getEventCategory(provider: AnalyticsProvider): String {
        return getEventName(provider)
    }

    override fun getEventName(provider: AnalyticsProvider): String {
        return when (provider) {
            ThirdPartyProviders.Firebase -> "purchase"
            ThirdPartyProviders.AppsFlyer -> "af_purchase"
            else -> "Purchase"
        }
    }

    override fun getEventAction(provider: AnalyticsProvider): String {
        return "purchase_complete"
    }

    override fun getEventProperty(provider: AnalyticsProvider): String {
        // The property is the JSON of the whole event, holding only id, revenue and currency
        // because includedKits is transient.
        return Serialization.instance().encodeToString(serializer(), this)
    }

    /**
     * All three branches carry the same three values under different keys. AppsFlyer gets the
     * order id twice, as both order and receipt id.
     */
    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> {
        return when (provider) {
            ThirdPartyProviders.Firebase -> mapOf(
                "transaction_id" to id, "value" to revenue, "currency" to currency
            )

            ThirdPartyProviders.AppsFlyer -> mapOf(
                "af_order_id" to id,
                "af_receipt_id" to id,
                "af_revenue" to revenue,
                "af_currency" to currency
            )

            else -> mapOf(
                "id" to id, "revenue" to revenue.toString(), "currency" to currency
            )
        }
    }
}
