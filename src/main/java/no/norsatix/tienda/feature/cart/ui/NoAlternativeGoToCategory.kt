/*
 * UI event carrying one product category; data-class equality compares only that category.
 */
package no.norsatix.tienda.feature.cart.ui

import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.api.model.product.ProductCategoryDto

data class NoAlternativeGoToCategory(
    val productCategory: ProductCategoryDto,
) : UiEvent
