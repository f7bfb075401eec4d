package no.norsatix.tienda.feature.address.ui

import com.belretec.messenger.support.P21

/**
 * Sent by the cancel button and on dismissal. It only closes the dialog and never deletes.
 */
object DismissDelete : P21
