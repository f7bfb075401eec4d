/*
 * Stateless singleton UiEvent with no payload, separate from AcceptLogout and matched by type.
 */
package no.norsatix.tienda.feature.profile

import com.belretec.messenger.support.UiEvent

object DismissLogout : UiEvent
