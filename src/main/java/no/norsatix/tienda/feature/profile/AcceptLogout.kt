package no.norsatix.tienda.feature.profile

import com.belretec.messenger.support.P21

/**
 * Stateless singleton event marking that the user confirmed logging out.
 */
object AcceptLogout : P21
