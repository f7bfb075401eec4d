/*
 * Describes an alert dialog: optional texts, required positive and dismiss events, an optional
 * negative event, and a critical flag that defaults to false.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import com.belretec.messenger.support.UiEvent

data class TiendaAlertDialogModel(
    val titleText: String? = null,
    val descriptionText: String? = null,
    val positiveButtonText: String? = null,
    val negativeButtonText: String? = null,
    val positiveEvent: UiEvent,
    val dismissEvent: UiEvent,
    val negativeEvent: UiEvent? = null,
    val critical: Boolean = false
)
