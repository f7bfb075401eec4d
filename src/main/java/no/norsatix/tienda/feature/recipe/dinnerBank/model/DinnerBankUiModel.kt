package no.norsatix.tienda.feature.recipe.dinnerBank.model

import com.belretec.messenger.support.ComposeState

/**
 * Sort, filters and results each carry their own ComposeState, so one section can change state on
 * its own.
 */
data class DinnerBankUiModel(
    val sort: ComposeState,
    val filters: ComposeState,
    val results: ComposeState,
    val showImportButton: Boolean
)
