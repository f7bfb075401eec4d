/*
 * Holds the checkout recommendations screen state: title, price text and list items.
 */
package no.norsatix.tienda.feature.checkout

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class CheckoutRecommendationsUiModel(
    val title: String,
    val priceText: String,
    val listItems: List<GenericListItem>,
)
