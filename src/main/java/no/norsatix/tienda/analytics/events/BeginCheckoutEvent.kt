/*
 * Turns the start of checkout into an analytics event that holds the gross total, currency and
 * item count, and maps them per provider to an event name and a parameter map.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.ThirdPartyProviders

/**
 * Checkout start event, sent only to AppsFlyer.
 */
@Serializable
data class BeginCheckoutEvent(
    private val totalGrossAmount: Double,
    private val currency: String,
    private val quantityCount: Int
) : Event {
    /**
     * Transient, so only the three constructor fields are serialized, and decoding restores this
     * default list.
     */
    @Transient
    override val includedKits: Array<AnalyticsProvider> = arrayOf(ThirdPartyProviders.AppsFlyer)

    override fun getEventName(provider: AnalyticsProvider): String =
        when (provider) {
            ThirdPartyProviders.AppsFlyer -> "af_initiated_checkout"
            else -> "initiate_checkout"
        }

    /**
     * Any provider other than AppsFlyer gets an empty map, so the amounts go out only under the
     * af_ keys.
     */
    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> =
        if (provider == ThirdPartyProviders.AppsFlyer)
            mapOf(
                "af_price" to totalGrossAmount,
                "af_quantity" to quantityCount,
                "af_currency" to currency
            )
        else emptyMap()
}
