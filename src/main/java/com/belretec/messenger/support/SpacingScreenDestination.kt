package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.debug.design.styling.SpacingScreen

object SpacingScreenDestination : ComposeDestinationBase(), ComposableDestination, NavDestinationArgs {
    /**
     * Route and baseRoute match, and the arguments list is empty.
     */
    override val route: String = "spacing_screen"
    override val baseRoute: String = "spacing_screen"
    override val arguments: List<NamedNavArgument> = listOf()
    override val deepLinks: List<NavDeepLink> = listOf()
    override val transition: TransitionSpec = DefaultTransition

    @Composable
    override fun ComposeNavBackStackEntry.content() {
        SpacingScreen(scope)
    }

    /**
     * There are no arguments, so the bundle is ignored and invoke returns this same object.
     */
    override fun argsFrom(bundle: Bundle) {}

    override fun invoke(navArgs: Unit): NavDestinationArgs = this

    override fun toString(): String = "SpacingScreenDestination"
}
