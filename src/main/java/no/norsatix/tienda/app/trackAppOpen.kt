/*
 * Tracks the app-open event, which carries the login flag, and then the app-activate event.
 */
package no.norsatix.tienda.app

import android.os.Bundle
import no.norsatix.tienda.analytics.events.AppActivateEvent
import no.norsatix.tienda.analytics.events.AppOpenEvent

fun trackAppOpen(activity: MainActivity, savedInstanceState: Bundle?) {
    // A saved bundle means the activity is being recreated, so neither event is sent then.
    if (savedInstanceState == null) {
        with(activity) {
            analytics.track(AppOpenEvent(viewModel.isUserLoggedIn))
            analytics.track(AppActivateEvent)
        }
    }
}
