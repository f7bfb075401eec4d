package no.norsatix.tienda.app

import com.belretec.messenger.support.jd2
import no.norsatix.tienda.core.common.ui.extensions.restartApp

fun restartOnLogout(
    activity: MainActivity,
    restartDelegate: jd2<*>,
) {
    val shouldRestart = restartDelegate.component1()
    // Any non-null value triggers a restart that clears the task stack.
    if (shouldRestart != null) {
        activity.restartApp(clearTask = true)
    }
}
