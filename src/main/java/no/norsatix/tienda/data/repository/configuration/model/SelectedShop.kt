package no.norsatix.tienda.data.repository.configuration.model

/**
 * Records a chosen country and language; both flags default to false.
 */
data class SelectedShop(
    val countryCode: String,
    val languageCode: String,
    private val isCurrentlyInUse: Boolean = false,
    private val isByUser: Boolean = false
)
