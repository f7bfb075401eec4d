package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import no.norsatix.tienda.feature.debug.design.disclosure.TabsScreen

object TabsScreenDestination : ComposeDestinationBase(), ComposeDestination, NavDestinationArgs {
    /**
     * There are no arguments, so the route is just baseRoute.
     */
    override val route: String get() = baseRoute
    override val baseRoute: String = "tabs_screen"
    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()

    @Composable
    override fun Content(entry: ComposeNavBackStackEntry) {
        TabsScreen(entry.scope)
    }

    /**
     * With no arguments to bind, invoking returns this same object.
     */
    override fun invoke(navArgs: Unit): NavDestinationArgs = this

    /**
     * Returns the navigation arguments for this destination
     */
    override fun argsFrom(bundle: Bundle): Unit {
    }

    /**
     * Uses DefaultTransition, looked up on each read.
     */
    override val transition: TransitionSpec<*> get() = DefaultTransition

    override fun toString(): String = "TabsScreenDestination"
}
