package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.sanity.SanityDebugScreen

object SanityDebugScreenDestination : ComposeDestinationBase(), ComposableDestination, NavDestinationArgs {
    /**
     * Route and baseRoute are the same string, and the arguments list is empty.
     */
    override val route: String = "sanity_debug_screen"
    override val baseRoute: String = "sanity_debug_screen"
    override val arguments: List<NamedNavArgument> = listOf()
    override val deepLinks: List<NavDeepLink> = listOf()
    override val transition: TransitionSpec = DetailTransition

    @Composable
    override fun ComposeNavBackStackEntry.content() {
        SanityDebugScreen(scope)
    }

    /**
     * The destination takes no arguments, so the bundle is ignored and invoke returns this object
     * itself.
     */
    override fun argsFrom(bundle: Bundle) {}

    override fun invoke(navArgs: Unit): NavDestinationArgs = this

    override fun toString(): String = "SanityDebugScreenDestination"
}
