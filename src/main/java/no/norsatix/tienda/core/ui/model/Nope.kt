package no.norsatix.tienda.core.ui.model

import com.belretec.messenger.support.P21

/**
 * Stateless singleton: every use is the same instance, so comparison is by identity.
 */
object Nope : P21
