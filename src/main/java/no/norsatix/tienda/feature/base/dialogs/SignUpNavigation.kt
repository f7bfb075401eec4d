/*
 * Carries the destination to open when the user chooses to create an account.
 */
package no.norsatix.tienda.feature.base.dialogs

import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.spec.Direction

data class SignUpNavigation(val direction: Direction) : UiEvent
