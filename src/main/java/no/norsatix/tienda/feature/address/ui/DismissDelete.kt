/*
 * Singleton UI event raised when the address deletion alert is cancelled or dismissed.
 */
package no.norsatix.tienda.feature.address.ui

import com.belretec.messenger.support.UiEvent

object DismissDelete : UiEvent
