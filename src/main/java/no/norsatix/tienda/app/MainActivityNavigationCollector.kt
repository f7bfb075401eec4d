/*
 * Turns values emitted on a flow into screen navigation. Each value is cast to Navigation and
 * passed to handleAppEventNavigation with two callbacks. The first callback navigates to a
 * direction's route and can replace the current entry. The second callback handles the remaining
 * event kinds here. A Vipps URL either goes into the open webview through onPushWebview or opens a
 * new webview screen, and an unknown event shows a toast.
 */
package no.norsatix.tienda.app

import androidx.navigation.NavController
import com.belretec.messenger.support.WebViewScreen
import com.iterable.iterableapi.IterableApi
import com.ramcosta.composedestinations.spec.DestinationSpec
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.common.ui.util.UiUtil
import no.norsatix.tienda.core.deeplink.handleAppEventNavigation
import no.norsatix.tienda.core.helper.VippsHelper

/**
 * currentDestination is a function, so the Vipps branch reads the screen shown when each event
 * arrives.
 */
class MainActivityNavigationCollector<T>(
    private val activity: MainActivity,
    private val navController: NavController,
    private val currentDestination: () -> DestinationSpec?,
    private val webviewRoute: String,
    private val onPushWebview: (String) -> Unit
) : FlowCollector<Any?> {

    /**
     * The cast is unchecked, so any value that is not a Navigation throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        emit(value as Navigation)
    }

    suspend fun emit(value: Navigation) {
        value.handleAppEventNavigation(
            activity,
            { direction, popCurrent ->
                navController.navigate(direction.route) {
                    // Popping up to the current route with inclusive set removes the current
                    // entry, so the new destination replaces it instead of stacking on top.
                    if (popCurrent) navController.currentDestination?.route?.let { route -> popUpTo(route) { inclusive = true } }
                }
            },
            { event: Navigation ->
                handleNavigation(activity, currentDestination, webviewRoute, onPushWebview, navController, event)
            }
        )
    }

    private fun handleNavigation(
        activity: MainActivity,
        safeCurrentDestination: () -> DestinationSpec?,
        currentWebviewRoute: String,
        onPushWebview: (String) -> Unit,
        navController: NavController,
        event: Navigation
    ) {
        when (event) {
            is Navigation.Action.Iterable -> {
                // Iterable resolves its tracking links and opens the target (IterableApi.handleAppLink).
                IterableApi.p.handleAppLink(event.url)
            }
    
            is Navigation.Action.Push -> {
                activity.viewModel.pushOpened(event.url)
            }
    
            is Navigation.Action.Vipps -> {
                val vippsUrl = VippsHelper.getDataUrlToLoad(event.url)
                val currentDestination = safeCurrentDestination()
                // If the webview screen is already showing, its URL is replaced rather than
                // opening a second webview.
                if (currentDestination?.route == currentWebviewRoute) {
                    onPushWebview(vippsUrl)
                } else {
                    val route = WebViewScreen(WebViewParam(vippsUrl), R.string.analytics_screen_webview).route
                    navController.navigate(route, null, null)
                }
            }
    
            is Navigation.Unknown -> {
                // Error messages are joined one per line. A null list falls back to the generic
                // deep link failure string.
                UiUtil.showToast(activity, event.errors?.joinToString("\n") ?: activity.resourceHelper.getString(R.string.deeplink_failed))
            }

            else -> Unit
        }
    }
}
