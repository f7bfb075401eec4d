package no.norsatix.tienda.core.ui.model

import com.belretec.messenger.support.P21

/**
 * Stateless singleton: every reference is one instance, compared by identity.
 */
object Retry : P21
