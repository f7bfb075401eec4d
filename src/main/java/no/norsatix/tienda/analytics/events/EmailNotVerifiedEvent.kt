/*
 * Reports, as a single stateless event, that an email is not verified, with fixed extras naming a
 * pop-up screen.
 */
package no.norsatix.tienda.analytics.events

import kotlinx.serialization.Serializable
import no.norsatix.tienda.analytics.events.base.Event
import no.norsatix.tienda.analytics.model.AnalyticsProvider

@Serializable
data object EmailNotVerifiedEvent : Event {
    override fun getEventName(provider: AnalyticsProvider) = "email_not_verified"

    /**
     * The extras repeat the event name under the key name.
     */
    override fun getEventExtras(provider: AnalyticsProvider) = mapOf(
        Pair("screen", "pop_up"),
        Pair("name", "email_not_verified")
    )
}
