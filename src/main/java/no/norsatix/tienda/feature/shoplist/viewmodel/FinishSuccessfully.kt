/*
 * Declares a UI event type whose only case is a stateless object.
 */
package no.norsatix.tienda.feature.shoplist.viewmodel

import com.belretec.messenger.support.UiEvent

interface ListToDinnerUiEvent : UiEvent {
    data object FinishSuccessfully : ListToDinnerUiEvent
}
