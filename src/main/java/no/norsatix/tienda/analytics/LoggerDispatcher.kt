/*
 * Dispatcher that writes analytics events to the verbose log under the "Analytics" tag. Its
 * provider is LoggerProvider, so the inherited track method passes it every event without checking
 * inclusion.
 */
package no.norsatix.tienda.analytics

import no.norsatix.tienda.analytics.events.base.ContentViewEvent
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.logger.OdaLogger
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.LoggerProvider

object LoggerDispatcher : AnalyticsDispatcher {

    override val provider: AnalyticsProvider = LoggerProvider

    override fun initDispatcher() {}

    override fun trackEvent(event: Event) {
        val eventName = event.getEventName(provider)
        val eventExtras = event.getEventExtras(provider)

        // The context suffix is added only when the event has contexts. An event with none logs
        // just its name and extras.
        val contextString = event.eventContexts.takeIf { it.isNotEmpty() }?.let {
            ", context: ${it}"
        }.orEmpty()

        OdaLogger.v("Analytics", "name: $eventName, value: $eventExtras$contextString")
    }

    override fun trackContentView(contentView: ContentViewEvent) {
        val eventName = contentView.getEventName(provider)
        val eventExtras = contentView.getEventExtras(provider)

        OdaLogger.v("Analytics", "name: $eventName, value: $eventExtras")
    }
}
