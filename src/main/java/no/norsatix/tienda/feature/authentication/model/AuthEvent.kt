/*
 * Declares authentication events as data classes under AuthEvent, a UiEvent; the click events
 * carry an untyped Any type, and ChangePassEvent's save defaults to false.
 */
package no.norsatix.tienda.feature.authentication.model

import com.belretec.messenger.support.UiEvent

interface AuthEvent : UiEvent {

    data class NewDataInput(val input: Any, val type: AuthInput, val isDone: Boolean) : AuthEvent

    data class PrimaryButtonClick(val type: Any, val input: String? = null) : AuthEvent

    data class SecondaryButtonClick(val type: Any) : AuthEvent

    data class ChangePassEvent(val oldPass: String, val newPass: String, val save: Boolean = false) : AuthEvent
}
