/*
 * Carries the destination to open when the user chooses to log in.
 */
package no.norsatix.tienda.feature.base.dialogs

import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.spec.Direction

data class LoginNavigation(val direction: Direction) : UiEvent
