/*
 * Declares a single parameterless app-activation event whose kit list holds only Firebase and
 * whose name is "activate_app" whatever provider asks.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.ThirdPartyProviders

@Serializable
data object AppActivateEvent : Event {
    override val includedKits: Array<AnalyticsProvider> = arrayOf(ThirdPartyProviders.Firebase)
    override fun getEventName(provider: AnalyticsProvider): String = "activate_app"
}
