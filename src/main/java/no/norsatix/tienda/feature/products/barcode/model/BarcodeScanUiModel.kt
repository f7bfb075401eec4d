/*
 * Screen state with optional status text, flash and lens flags, and an optional current product.
 */
package no.norsatix.tienda.feature.products.barcode.model

import no.norsatix.tienda.core.ui.model.product.ProductListItem

data class BarcodeScanUiModel(
    val statusText: String?,
    val isFlashOn: Boolean,
    val isBackCamera: Boolean,
    val currentProduct: ProductListItem?,
)
