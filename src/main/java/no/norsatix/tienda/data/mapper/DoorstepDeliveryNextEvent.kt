/*
 * Stateless UiEvent singleton carried by each doorstep wizard continue button.
 */
package no.norsatix.tienda.data.mapper

import com.belretec.messenger.support.UiEvent

object DoorstepDeliveryNextEvent : UiEvent
