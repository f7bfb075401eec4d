package no.norsatix.tienda.feature.shoplist.viewmodel

/**
 * One-off events for observers, separate from the screen state.
 */
interface ListToDinnerUiEvent {
    data object FinishSuccessfully : ListToDinnerUiEvent
}
