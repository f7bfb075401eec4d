package no.norsatix.tienda.feature.authentication.screen

import com.belretec.messenger.support.UiEvent

/**
 * Sent by both buttons of the sign-up error dialog: it only closes the dialog.
 */
data object DismissDialog : UiEvent
