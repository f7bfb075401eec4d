/*
 * Serializable result; products, url and title are mutable, nullable and default to null when
 * absent.
 */
package no.norsatix.tienda.api.model.barcode

import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.product.ProductDto

@Serializable
data class BarcodeResultDto(
    var products: List<ProductDto>? = null,
    var url: String? = null,
    var title: String? = null,
)
