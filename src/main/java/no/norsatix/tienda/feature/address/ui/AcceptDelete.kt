package no.norsatix.tienda.feature.address.ui

import com.belretec.messenger.support.P21

/**
 * Sent by the primary (delete) button. The dialog handler runs the delete callback and then
 * closes.
 */
object AcceptDelete : P21
