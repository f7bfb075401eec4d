/*
 * Holds one country's site settings for kotlinx serialization; the nullable fields default to
 * null, so input without those keys still decodes.
 */
package no.norsatix.tienda.api.model.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if country, flag, languages or features is missing, because these have no
 * defaults.
 */
@Serializable
data class SitesDto(
    val country: String,
    @SerialName("default_language")
    val defaultLanguage: String? = null,
    val flag: String,
    val languages: List<String>,
    @SerialName("language_configurations")
    val newLanguages: Map<String, ConfigLanguageDto>? = null,
    @SerialName("contact_email")
    val contactEmail: String? = null,
    val features: Map<String, Boolean>,
    val urls: ConfigUrls? = null,
)
