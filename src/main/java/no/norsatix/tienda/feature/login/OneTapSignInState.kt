/*
 * Holds observable flags for one-tap sign-in: open() requests a sign-in attempt, and close()
 * clears both flags for the next attempt.
 */
package no.norsatix.tienda.feature.login

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

class OneTapSignInState {
    var allready by mutableStateOf(false)
    var opened by mutableStateOf(false)
        private set

    internal fun close() {
        opened = false
        allready = false
    }

    fun open() {
        opened = true
    }
}
