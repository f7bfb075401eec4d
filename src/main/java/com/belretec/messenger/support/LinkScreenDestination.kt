package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import no.norsatix.tienda.feature.debug.design.navigation.LinkScreen

/**
 * Destination with no arguments and no deep links, so the route equals the base route.
 */
object LinkScreenDestination : ComposeDestinationBase(), NavDestinationArgs, ComposableDestination {
    override val baseRoute: String = "link_screen"

    override val route: String = "link_screen"

    @Composable
    override fun DestinationContentScope.render() {
        LinkScreen(navController)
    }

    /**
     * No arguments exist, so the bundle is ignored, null included.
     */
    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val transition: TransitionSpec
        get() = DefaultTransition

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * Having no arguments, every call returns this same object.
     */
    override fun invoke(navArgs: Unit): ComposableDestination = this

    override fun toString(): String = "LinkScreenDestination"
}
