package no.norsatix.tienda.feature.shoplist.viewmodel

import com.belretec.messenger.support.P21

/**
 * One-off events for observers, separate from the screen state.
 */
interface ListToDinnerUiEvent : P21 {
    data object FinishSuccessfully : ListToDinnerUiEvent
}
