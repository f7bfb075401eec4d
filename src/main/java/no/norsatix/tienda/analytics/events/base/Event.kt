/*
 * Contract for analytics events: each names itself per provider and may supply extras and
 * contexts, and by default it goes only to Firebase and SnowPlow.
 */
package no.norsatix.tienda.analytics.events.base

import no.norsatix.tienda.analytics.events.context.EventContext
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.ThirdPartyProviders

interface Event {
    val eventContexts: List<EventContext>
        get() = emptyList()

    fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> = emptyMap()

    fun getEventName(provider: AnalyticsProvider): String

    val includedKits: Array<AnalyticsProvider>
        get() = arrayOf(
            ThirdPartyProviders.Firebase,
            ThirdPartyProviders.SnowPlow
        )

    /**
     * Checks membership in includedKits, so overriding includedKits alone changes which providers
     * accept the event.
     */
    fun isConsideredIncluded(provider: AnalyticsProvider) = provider in includedKits
}
