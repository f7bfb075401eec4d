package no.norsatix.tienda.analytics.dispatcher.snow

import no.norsatix.tienda.analytics.events.base.Event

/**
 * Event tracked as a Snowplow self-describing event; the payload comes from getEventExtras.
 */
interface UnstructuredEvent : Event {
    /**
     * schema URI determines event type and owner
     */
    val schema: String
}
