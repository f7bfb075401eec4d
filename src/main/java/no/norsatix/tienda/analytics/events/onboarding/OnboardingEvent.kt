/*
 * Turns onboarding data into an event named by its type. Its extras always hold the action and
 * hold the technical content only when it is set.
 */
package no.norsatix.tienda.analytics.events.onboarding

import no.norsatix.tienda.analytics.model.AnalyticsProvider
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.events.model.OnboardingEventData

/**
 * An onboarding interaction, named by its type; the action and technical content go in the extras.
 */
data class OnboardingEvent(
    val data: OnboardingEventData,
) : Event {
    override fun getEventName(provider: AnalyticsProvider): String = data.onboardingEventType

    override fun getEventExtras(provider: AnalyticsProvider): Map<String, Any> = buildMap {
        put("event_action", data.onboardingEventAction)
        // Left out when null, so the extras never carry a null value.
        data.technicalEventContent?.let { put("technical_event_content", it) }
    }
}
