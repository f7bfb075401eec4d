/*
 * Something that can be logged as a view: it supplies a schema, name, contexts and property map,
 * and is tracked by default.
 */
package no.norsatix.tienda.analytics.events.base

import no.norsatix.tienda.analytics.events.context.EventContext

interface Viewable {
    val viewableSchema: String
    val viewableState: State get() = State.TRACK
    val eventContexts: List<EventContext>
    val eventName: String
    fun toViewableMap(): Map<String, Any>

    enum class State {
        TRACK, SKIP
    }
}
