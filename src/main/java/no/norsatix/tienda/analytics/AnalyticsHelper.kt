/*
 * Keeps the current screen name and tracks several events in one call.
 */
package no.norsatix.tienda.analytics

import no.norsatix.tienda.analytics.events.base.Event

interface AnalyticsHelper {
    var screenName: String?

    fun track(vararg events: Event)
}
