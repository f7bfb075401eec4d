/*
 * Describes one checkable fruit or vegetable row, keyed by id, with its country,
 * alternative-countries text and an optional thumbnail URL.
 */
package no.norsatix.tienda.feature.countryOfOrigin.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class FruitOrVegUiModel(
    val id: Int,
    override val title: String,
    val country: String,
    val alternativeCountriesText: String,
    val checked: Boolean,
    val thumbnailUrl: String?,
) : GenericListItem {
    override val requestAccessibilityFocus: Boolean = false
}
