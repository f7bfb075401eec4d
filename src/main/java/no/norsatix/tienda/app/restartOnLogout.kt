/*
 * Restarts the app whenever the given state holds any non-null value, whatever its type.
 */
package no.norsatix.tienda.app

import androidx.compose.runtime.State
import no.norsatix.tienda.core.common.ui.extensions.restartApp

fun restartOnLogout(
    activity: MainActivity,
    restartDelegate: State<*>,
) {
    val shouldRestart = restartDelegate.value
    if (shouldRestart != null) {
        activity.restartApp()
    }
}
