/*
 * Groups product events in an object, and its one event, RefreshProduct, expects Boolean.
 */
package no.norsatix.tienda.data.model.event

object ProductEvent {
    class RefreshProduct : AppEvent<Boolean>()
}
