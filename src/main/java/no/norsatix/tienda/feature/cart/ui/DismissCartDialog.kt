/*
 * A singleton UiEvent with no payload, so every dispatch is identical.
 */
package no.norsatix.tienda.feature.cart.ui

import com.belretec.messenger.support.UiEvent

object DismissCartDialog : UiEvent
