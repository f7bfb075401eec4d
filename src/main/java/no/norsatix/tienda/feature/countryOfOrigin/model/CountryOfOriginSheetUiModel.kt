/*
 * Models two sheet states: one with only a title and description text, and one with checkable
 * rows, an optional alert and save-button loading and success flags, which puts the description
 * and rows into one list for display.
 */
package no.norsatix.tienda.feature.countryOfOrigin.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.alert.AlertItem

sealed interface CountryOfOriginSheetUiModel {
    data class HasNoVeggiesUiModel(
        val title: String,
        val description: String,
    ) : CountryOfOriginSheetUiModel

    /**
     * As a data class, equals and copy use only constructor parameters, so listItems is left out
     * of equality and rebuilt on each copy.
     */
    data class HasVeggiesUiModel(
        val title: String,
        val description: CountryOfOriginDescription,
        val fruitsAndVeggies: ImmutableList<FruitOrVegUiModel>,
        val error: AlertItem?,
        val buttonLoading: Boolean,
        val buttonSuccess: Boolean,
    ) : CountryOfOriginSheetUiModel {
        // Description header followed by the fruit and vegetable rows, built once on creation
        val listItems: ImmutableList<GenericListItem> =
            (listOf<GenericListItem>(description) + fruitsAndVeggies).toImmutableList()
    }
}
