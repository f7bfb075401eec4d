/*
 * Each entry meets the name property with its declared name; for example, SnowPlow reports
 * "SnowPlow".
 */
package no.norsatix.tienda.analytics.model

/** The outside analytics services the app reports to. */
enum class ThirdPartyProviders : AnalyticsProvider {
    Firebase,
    SnowPlow,
    AppsFlyer,
}
