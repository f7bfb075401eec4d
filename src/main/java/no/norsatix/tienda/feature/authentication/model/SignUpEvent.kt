/*
 * UI events that ask the sign-up flow to move to the next or previous page.
 */
package no.norsatix.tienda.feature.authentication.model

import com.belretec.messenger.support.UiEvent

sealed class SignUpEvent : UiEvent {
    data object NextPage : SignUpEvent()
    data object PreviousPage : SignUpEvent()
}
