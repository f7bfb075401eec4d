package no.norsatix.tienda.app

import com.belretec.messenger.support.AppLink
import com.belretec.messenger.support.AppLinkHelper
import com.belretec.messenger.support.AppLinkHolder
import com.belretec.messenger.support.AppLinkPatterns
import com.belretec.messenger.support.ComposableDestination
import com.belretec.messenger.support.FlowCollector2
import com.belretec.messenger.support.LinkLogger
import com.belretec.messenger.support.LinkSource
import com.belretec.messenger.support.NavController
import com.belretec.messenger.support.ParameterFactory
import com.belretec.messenger.support.UrlResolveTask
import com.belretec.messenger.support.WebViewScreen
import com.belretec.messenger.support.isUrl
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.common.ui.util.UiUtil
import no.norsatix.tienda.core.deeplink.handleAppEventNavigation
import no.norsatix.tienda.core.helper.VippsHelper

/**
 * Collects navigation events and routes each to a screen, a web view, a link handler or an error
 * toast.
 */
class MainActivityNavigationCollector<T>(
    private val activity: MainActivity,
    private val navController: NavController,
    private val currentDestination: () -> ComposableDestination,
    private val webviewRoute: String,
    private val onPushWebview: (String) -> Unit
) : FlowCollector2<Any?> {

    override suspend fun emit(value: Any?) {
        // Casts unchecked; any value that is not a Navigation throws ClassCastException here.
        emit(value as Navigation)
    }

    suspend fun emit(value: Navigation) {
        handleAppEventNavigation(
            value,
            activity,
            { direction, popCurrent ->
                navController.navigate(direction.route) {
                    // With popCurrent, the current route is removed from the back stack, so back
                    // skips it; nothing is popped when there is no current route.
                    if (popCurrent) navController.currentRoute()?.route?.let { route -> popUpTo(route) { inclusive = true } }
                }
            },
            { event: Navigation ->
                handleNavigation(activity, currentDestination, webviewRoute, onPushWebview, navController, event)
            }
        )
    }

    private fun handleNavigation(
        activity: MainActivity,
        safeCurrentDestination: () -> ComposableDestination,
        currentWebviewRoute: String,
        onPushWebview: (String) -> Unit,
        navController: NavController,
        event: Navigation
    ) {
        when (event) {
            is Navigation.Action.Iterable -> {
                val holder = AppLinkHolder.instance
                val url = event.url
                // Without a stored context the Iterable event is dropped silently.
                if (holder.context != null) {
                    LinkLogger.printInfo()
                    // Matching links go through a redirect lookup first; all others are opened directly.
                    if (url != null && AppLinkPatterns.pattern.matcher(url).find()) {
                        val factory = ParameterFactory(1)
                        // Non-URL strings that matched the pattern are ignored.
                        if (isUrl(url)) {
                            // This repeats the outer match, so the resolve branch below runs only
                            // if the pattern matches differently the second time.
                            if (AppLinkPatterns.pattern.matcher(url).find()) {
                                val task = UrlResolveTask()
                                task.callback = factory
                                // Resolution runs through UrlResolveTask and reports to the
                                // factory as callback.
                                task.execute(url)
                            } else {
                                factory.resolve(url)
                            }
                        }
                    } else {
                        val action = AppLink.forUrl(url)
                        AppLinkHelper.executeAction(AppLinkHolder.instance.context, action, LinkSource.APP_LINK)
                    }
                }
            }
    
            is Navigation.Action.Push -> {
                activity.viewModel.pushOpened(event.url)
            }
    
            is Navigation.Action.Vipps -> {
                val vippsUrl = VippsHelper.getDataUrlToLoad(event.url)
                val currentDestination = safeCurrentDestination()
                // When a web view is already showing, the Vipps URL is loaded into it instead of
                // stacking a second web view.
                if (currentDestination.route == currentWebviewRoute) {
                    onPushWebview(vippsUrl)
                } else {
                    val route = WebViewScreen.navigate(WebViewParam(vippsUrl), R.string.analytics_screen_webview).route
                    navController.navigate(route, null, null)
                }
            }
    
            is Navigation.Unknown -> {
                // Server errors are shown one per line; the generic deeplink message is used only
                // when errors is null.
                UiUtil.showToast(activity, event.errors?.joinToString("\n") ?: activity.resourceHelper.getString(R.string.deeplink_failed))
            }
        }
    }
}
