/*
 * Defines the UI events for the list-to-dinner flow: an import click, and selecting or unselecting
 * a list by its Int id.
 */
package no.norsatix.tienda.feature.shoplist.viewmodel

import com.belretec.messenger.support.UiEvent

sealed interface ListToDinnerEvent : UiEvent {
    data object ImportButtonClicked : ListToDinnerEvent
    /**
     * Selecting and unselecting are separate events that carry the same id.
     */
    data class ListSelected(val id: Int) : ListToDinnerEvent
    data class ListUnselected(val id: Int) : ListToDinnerEvent
}
