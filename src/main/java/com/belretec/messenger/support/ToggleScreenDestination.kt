package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.forms.ToggleScreen

object ToggleScreenDestination : ComposeDestinationBase(), ComposeDestination, NavDestinationArgs {
    /**
     * There are no arguments, so the route is just baseRoute.
     */
    override val route: String get() = baseRoute
    override val baseRoute: String = "toggle_screen"
    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()

    @Composable
    override fun Content(entry: ComposeNavBackStackEntry) {
        ToggleScreen(entry.scope)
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
     * Stored once as DetailTransition instead of the default transition.
     */
    override val transition: TransitionSpec<*> = DetailTransition

    override fun toString(): String = "ToggleScreenDestination"
}
