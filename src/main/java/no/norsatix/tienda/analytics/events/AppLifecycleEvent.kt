/*
 * Wraps one app lifecycle state as a structured analytics event. The state's title serves as both
 * event name and property, with fixed category "lifecycle" and action "changed" for every
 * provider.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.dispatcher.snow.StructuredEvent
import no.norsatix.tienda.analytics.model.AnalyticsProvider

@Serializable
data class AppLifecycleEvent(
    private val lifeCycleEvent: Event
) : no.norsatix.tienda.analytics.events.base.Event, StructuredEvent {
    override fun getEventName(provider: AnalyticsProvider) = lifeCycleEvent.title
    override fun getEventProperty(provider: AnalyticsProvider) = lifeCycleEvent.title

    override fun getEventCategory(provider: AnalyticsProvider) = "lifecycle"

    override fun getEventAction(provider: AnalyticsProvider) = "changed"

    /**
     * The constructor's Event means this nested enum, so the base interface above is written fully
     * qualified.
     */
    enum class Event(val title: String) {
        Close("app_close"),
        Open("app_opened"),
        Start("app_start_event"),
        Kill("app_kill"),
    }
}
