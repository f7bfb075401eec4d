/*
 * Sealed, so every provider is declared in the same package and module, and each one exposes a
 * display name.
 */
package no.norsatix.tienda.analytics.model

/**
 * Where an event can be sent. Events list the providers they go to (Event.includedKits); each
 * dispatcher serves one provider and names itself by it.
 */
sealed interface AnalyticsProvider {
    val name: String
}
