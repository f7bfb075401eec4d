/*
 * These are the events the language picker sends: a chosen language with its country, and a
 * confirmation flagged by whether it came from a dialog.
 */
package no.norsatix.tienda.feature.configuration.model

import com.belretec.messenger.support.UiEvent

sealed interface LanguagePickerEvents : UiEvent {
    data class LanguageSelected(
        val code: String,
        val country: String,
    ) : LanguagePickerEvents

    data class Confirm(
        val byDialog: Boolean
    ) : LanguagePickerEvents
}
