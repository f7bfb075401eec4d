package no.norsatix.tienda.api.model

/**
 * Sealed, so implementations must share this package and module.
 */
sealed interface ProductAdapterItem {
    val id: String
}
