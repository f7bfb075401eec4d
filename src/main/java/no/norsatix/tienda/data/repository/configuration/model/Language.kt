package no.norsatix.tienda.data.repository.configuration.model

/**
 * Pairs a language code with a description; product info defaults to translated.
 */
data class Language (
    val code: String,
    val description: String,
    private val isProductInfoTranslated: Boolean = true
)
