/*
 * Singleton UI event raised when the user confirms deleting an address.
 */
package no.norsatix.tienda.feature.address.ui

import com.belretec.messenger.support.UiEvent

object AcceptDelete : UiEvent
