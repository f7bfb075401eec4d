/*
 * Event carrying an id, its text and an isDone flag, all required with no defaults.
 */
package no.norsatix.tienda.core.ui.cell.compose

import com.belretec.messenger.support.UiEvent

data class InputChange(
    val id: String,
    val text: String,
    val isDone: Boolean,
) : UiEvent
