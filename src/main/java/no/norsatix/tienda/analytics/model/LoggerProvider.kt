/*
 * A single object, so its name is always Logger.
 */
package no.norsatix.tienda.analytics.model

/** The local log: its dispatcher receives every event, whatever the event's includedKits. */
object LoggerProvider : AnalyticsProvider {
    override val name: String = "Logger"
}
