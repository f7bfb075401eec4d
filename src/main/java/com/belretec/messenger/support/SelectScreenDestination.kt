package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.forms.SelectScreen

/**
 * Takes no navigation arguments, so the object itself serves as its own argument instance.
 */
object SelectScreenDestination : ComposeDestinationBase(), ComposeDestination, NavDestinationArgs {
    override val baseRoute: String = "select_screen"
    override val route: String = baseRoute
    override val transition: TransitionSpec = DetailTransition
    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()

    @Composable
    override fun ComposeNavBackStackEntry.Content() = SelectScreen(navigator())
    /**
     * Returns this singleton, so every navigation to this screen uses the same args object.
     */
    override fun invoke(navArgs: Unit): NavDestinationArgs = this@SelectScreenDestination
    /**
     * The bundle is ignored, since there are no arguments to read back.
     */
    override fun argsFrom(bundle: Bundle?) = Unit
    override fun toString(): String = "SelectScreenDestination"
}
