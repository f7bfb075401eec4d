package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.forms.TextAreaScreen

object TextAreaScreenDestination :
    ComposeDestinationBase(),
    ComposableDestination,
    NavDestinationArgs {
    override val baseRoute: String = "text_area_screen"
    override val route: String = "text_area_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val TRANSITION: DestinationTransition = DetailTransition

    /**
     * Takes no arguments, so the bundle is ignored and nothing is read from it.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    /**
     * With no arguments to bind, every call returns this same singleton as its own args.
     */
    override operator fun invoke(navArgs: Unit): NavDestinationArgs = this

    @Composable
    override fun ComposeNavBackStackEntry.Content() {
        TextAreaScreen(scope)
    }

    override fun toString(): String = "TextAreaScreenDestination"
}
