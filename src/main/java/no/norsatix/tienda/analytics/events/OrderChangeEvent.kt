/*
 * Reports an order change with its id, revenue and currency, and lists AppsFlyer as its only
 * included kit.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.ThirdPartyProviders

@Serializable
data class OrderChangeEvent(val id: String, val revenue: Double, val currency: String) :
    Event {

    /**
     * Transient keeps the provider list out of the serialized form, so only id, revenue and
     * currency are encoded.
     */
    @Transient
    override val includedKits: Array<AnalyticsProvider> =
        arrayOf(ThirdPartyProviders.AppsFlyer)

    override fun getEventName(provider: AnalyticsProvider) = when (provider) {
        ThirdPartyProviders.AppsFlyer -> "af_order_change"
        else -> "order_change"
    }

    /**
     * AppsFlyer gets af_-prefixed keys, with id repeated as both order and receipt id and revenue
     * kept as a Double. Any other provider gets plain keys with revenue turned into a string, so
     * 12.5 becomes "12.5".
     */
    override fun getEventExtras(provider: AnalyticsProvider) = when (provider) {
        ThirdPartyProviders.AppsFlyer -> mapOf(
            "af_order_id" to id,
            "af_receipt_id" to id,
            "af_price" to revenue,
            "af_currency" to currency,
        )
        else -> mapOf(
            "id" to id,
            "revenue" to revenue.toString(),
            "currency" to currency,
        )
    }
}
