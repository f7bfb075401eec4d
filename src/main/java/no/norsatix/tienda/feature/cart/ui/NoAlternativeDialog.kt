/*
 * UI event that carries a no-alternative product-change result; data-class equality compares that
 * result.
 */
package no.norsatix.tienda.feature.cart.ui

import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.feature.products.changeproduct.ProductChangeResult

data class NoAlternativeDialog(
    val noAlternative: ProductChangeResult.NoAlternative,
) : UiEvent
