package no.norsatix.tienda.feature.recipe.dinnerBank.model

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.feature.recipe.model.FilterChipUiItem
import no.norsatix.tienda.feature.products.filter.filterandsort.SortData

/**
 * Sort, filters and results each carry their own ImmutableList, so one section can change state on
 * its own.
 */
data class DinnerBankUiModel(
    val sort: ImmutableList<SortData>,
    val filters: ImmutableList<FilterChipUiItem>,
    val results: ImmutableList<GenericListItem>,
    val showImportButton: Boolean
)
