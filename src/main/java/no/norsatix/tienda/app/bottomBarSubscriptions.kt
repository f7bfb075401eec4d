/*
 * Starts the push-navigation and pop-back app-event subscriptions, each in its own coroutine of
 * the given scope, but only when the bottom bar has items.
 */
package no.norsatix.tienda.app

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.ramcosta.composedestinations.spec.DestinationSpec
import no.norsatix.tienda.feature.base.BottomBarDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.norsatix.tienda.feature.webview.WebviewPushViewModel

fun bottomBarSubscriptions(
    scope: CoroutineScope,
    bottomBarItems: State<List<BottomBarDestination>>,
    activity: MainActivity,
    navController: NavController,
    currentDestination: DestinationSpec?,
    webviewPushViewModel: WebviewPushViewModel,
) {
    // An empty item list launches neither subscription.
    if (bottomBarItems.value.isNotEmpty()) {
        // Separate launches let both suspend functions run at once, so neither waits for the
        // other.
        scope.launch {
            pushNavigationSubscription(activity, navController, currentDestination, webviewPushViewModel)
        }
        scope.launch {
            popBackSubscription(activity, navController)
        }
    }
}
