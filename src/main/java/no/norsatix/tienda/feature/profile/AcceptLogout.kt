/*
 * Stateless singleton UiEvent; every dispatch is the same instance with no payload.
 */
package no.norsatix.tienda.feature.profile

import com.belretec.messenger.support.UiEvent

object AcceptLogout : UiEvent
