/*
 * Marker interface: content-view events add no members beyond Event.
 */
package no.norsatix.tienda.analytics.events.base

interface ContentViewEvent : Event
