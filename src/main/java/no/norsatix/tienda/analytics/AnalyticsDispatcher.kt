/*
 * Contract for an analytics sink tied to one provider. track passes every event to the logger
 * provider and, for other providers, only events that report themselves included. Content-view
 * events and all other events then go to two separate handlers that implementers supply.
 */
package no.norsatix.tienda.analytics

import no.norsatix.tienda.analytics.events.base.ContentViewEvent
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.model.LoggerProvider

interface AnalyticsDispatcher {

    val provider: AnalyticsProvider

    fun initDispatcher()
    fun getInit() = true
    fun getDispatcherName() = provider.name

    fun track(event: Event) {
        if (provider is LoggerProvider || event.isConsideredIncluded(provider)) {
            when (event) {
                is ContentViewEvent -> trackContentView(event)
                else -> trackEvent(event)
            }
        }
    }

    fun trackEvent(event: Event)
    fun trackContentView(contentView: ContentViewEvent)
}
