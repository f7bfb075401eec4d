/*
 * Describes one country site, with its flag and offered languages.
 */
package no.norsatix.tienda.data.repository.configuration.model

data class ConfigSite(
    val countryCode: String,
    private val flag: String,
    val languages: List<Language>
)
