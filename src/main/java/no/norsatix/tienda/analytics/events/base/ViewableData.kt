/*
 * Plain holder for a view's schema, name, properties and contexts; state defaults to TRACK, as in
 * Viewable.
 */
package no.norsatix.tienda.analytics.events.base

import no.norsatix.tienda.analytics.events.context.EventContext

open class ViewableData(
    open val schema: String,
    open val eventName: String,
    open val viewableMap: Map<String, Any>,
    open val eventContexts: List<EventContext>,
    open val state: Viewable.State = Viewable.State.TRACK
)
