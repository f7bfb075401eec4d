/*
 * Passes app-event navigation on to the activity, with webview pushes going to the view model's
 * pushReceived.
 */
package no.norsatix.tienda.app

import androidx.navigation.NavController
import com.ramcosta.composedestinations.spec.DestinationSpec
import no.norsatix.tienda.feature.webview.WebviewPushViewModel

suspend fun pushNavigationSubscription(
    activity: MainActivity,
    navController: NavController,
    currentDestination: DestinationSpec?,
    webviewPushViewModel: WebviewPushViewModel,
) {
    // The lambda returns the destination captured at call time, not any later one.
    activity.subscribeToAppEventsNavigation(
        navController = navController,
        currentDestination = { currentDestination },
        onPushWebview = webviewPushViewModel::pushReceived,
    )
}
