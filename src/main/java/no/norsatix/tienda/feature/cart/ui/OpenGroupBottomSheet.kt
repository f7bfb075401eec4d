/*
 * Payload-free UI event; as an object, each use is the same instance.
 */
package no.norsatix.tienda.feature.cart.ui

import com.belretec.messenger.support.UiEvent

object OpenGroupBottomSheet : UiEvent
