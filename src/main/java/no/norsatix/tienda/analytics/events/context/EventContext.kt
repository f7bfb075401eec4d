/*
 * Sealed pairing of a schema identifier with a data map; implementers must sit in this module and
 * package.
 */
package no.norsatix.tienda.analytics.events.context

sealed interface EventContext {
    val schema: String
    val data: Map<String, Any?>
}
