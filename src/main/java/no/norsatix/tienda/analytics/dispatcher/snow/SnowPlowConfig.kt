/*
 * Holds Snowplow settings. getCountryName lowercases the country code, so "NO" gives "norway", and
 * it returns null for any code other than no or se.
 */
package no.norsatix.tienda.analytics.dispatcher.snow

data class SnowPlowConfig(
    val userId: String? = null,
    val collectorUrl: String,
    val appId: String,
    val deviceLanguage: String,
    val appLanguage: String,
    val country: String,
    val region: String?,
) {
    fun getCountryName() = when (country.lowercase()) {
        "no" -> "norway"
        "se" -> "sweden"
        else -> null
    }
}
