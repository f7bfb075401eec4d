package no.norsatix.tienda.feature.base.dialogs

import com.belretec.messenger.support.P21

/**
 * Event for closing the login prompt; handled by navigating up off the dialog.
 */
object DismissNeedLogin : P21
