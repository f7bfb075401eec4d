package no.norsatix.tienda.feature.support.model

/**
 * Configuration for the customer support UI.
 */
sealed class CustomerSupportConfig {
    /** Configuration for Dixa support. */
    data object Dixa : CustomerSupportConfig()

    /** Configuration for an external support URL. */
    data class ExternalUrl(val url: String) : CustomerSupportConfig()
}
