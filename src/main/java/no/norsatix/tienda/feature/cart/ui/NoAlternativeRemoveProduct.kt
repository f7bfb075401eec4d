/*
 * UI event carrying one product list item; data-class equality compares only that item.
 */
package no.norsatix.tienda.feature.cart.ui

import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.core.ui.model.product.ProductListItem

data class NoAlternativeRemoveProduct(
    val productToChange: ProductListItem,
) : UiEvent
