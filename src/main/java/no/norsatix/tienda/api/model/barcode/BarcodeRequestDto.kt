/*
 * Serializable request body holding one query string for a barcode lookup.
 */
package no.norsatix.tienda.api.model.barcode

import kotlinx.serialization.Serializable

@Serializable
data class BarcodeRequestDto(
    val query: String
)
