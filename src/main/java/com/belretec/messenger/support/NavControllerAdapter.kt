/*
 * Adapts NavigationHost to NavigationController by reading the route string from each destination
 * or route object and forwarding the call.
 */
package com.belretec.messenger.support

internal class NavControllerAdapter(
    val navController: NavigationHost,
) : NavigationController {
    override fun navigate(direction: NavDestinationArgs, builder: RouteOptionsBuilder.() -> Unit) {
        // The options builder is forwarded wrapped in a LambdaDispatcher.
        navController.navigateWith(direction.route, LambdaDispatcher(5, builder))
    }
    override fun navigate(direction: NavDestinationArgs, navigatorExtras: RouteOptions?, builder: RouteExtras?) {
        navController.navigate(direction.route, navigatorExtras, builder)
    }

    override fun popBackStack(destination: RouteProvider, inclusive: Boolean, saveState: Boolean): Boolean {
        val route = destination.route
        // The result is true only if both popUpTo and the dispatch return true. Because of the
        // short-circuit, the dispatch is skipped when popUpTo returns false.
        return navController.popUpTo(route, inclusive, saveState) && navController.dispatchDestinationChanged()
    }

    override fun popBackStack(): Boolean = navController.popBackStack()

    override fun navigateUp(): Boolean = navController.navigateUp()

    override fun getBackStackEntry(route: RouteProvider): ListItem? {
        val route = route.route
        // Any exception thrown by the lookup is swallowed and reported as null.
        return runCatching { navController.getBackStackEntry(route) }.getOrElse { null }
    }
}
