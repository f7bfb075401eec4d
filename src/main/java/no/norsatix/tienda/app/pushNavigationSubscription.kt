package no.norsatix.tienda.app

import com.belretec.messenger.support.el1
import com.belretec.messenger.support.uv2
import no.norsatix.tienda.feature.webview.WebviewPushViewModel

/**
 * The destination is captured once, so the route lambda always returns the value passed at launch.
 */
suspend fun pushNavigationSubscription(
    activity: MainActivity,
    navController: el1,
    currentDestination: uv2?,
    webviewPushViewModel: WebviewPushViewModel,
) {
    activity.subscribeToAppEventsNavigation(
        navController = navController,
        currentRoute = { currentDestination },
        onPushReceived = webviewPushViewModel::pushReceived,
    )
}
