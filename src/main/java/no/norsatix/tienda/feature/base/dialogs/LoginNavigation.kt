package no.norsatix.tienda.feature.base.dialogs

import com.belretec.messenger.support.P21
import com.belretec.messenger.support.T50

/**
 * Event that carries the destination the login button navigates to.
 */
data class LoginNavigation(val direction: T50) : P21
