package no.norsatix.tienda.app

import com.belretec.messenger.support.el1
import com.belretec.messenger.support.jd2
import com.belretec.messenger.support.uv2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.norsatix.tienda.feature.webview.WebviewPushViewModel

fun bottomBarSubscriptions(
    scope: CoroutineScope,
    bottomBarItems: jd2<List<BNBItem>>,
    activity: MainActivity,
    navController: el1,
    currentDestination: uv2?,
    webviewPushViewModel: WebviewPushViewModel,
) {
    // With no bottom bar items, neither subscription is started.
    if (bottomBarItems.component1().isNotEmpty()) {
        // Each subscription gets its own coroutine, so a suspending collector cannot block the
        // other.
        scope.launch {
            pushNavigationSubscription(activity, navController, currentDestination, webviewPushViewModel)
        }
        scope.launch {
            popBackSubscription(activity, navController)
        }
    }
}
