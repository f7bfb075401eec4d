/*
 * Event carrying a description and an optional title that defaults to null.
 */
package no.norsatix.tienda.core.ui.cell.compose

import com.belretec.messenger.support.UiEvent

data class ExtraLineInfoClicked(
    val description: String,
    val title: String? = null
) : UiEvent
