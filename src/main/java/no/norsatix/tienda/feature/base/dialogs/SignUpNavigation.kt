package no.norsatix.tienda.feature.base.dialogs

import com.belretec.messenger.support.P21
import com.belretec.messenger.support.T50

/**
 * Event that carries the destination for the create-account route.
 */
data class SignUpNavigation(val direction: T50) : P21
