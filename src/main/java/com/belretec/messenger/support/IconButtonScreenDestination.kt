package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.forms.IconButtonScreen

/**
 * Takes no arguments and has no deep links. Invoking it returns the destination itself, and
 * argsFrom ignores any bundle.
 */
object IconButtonScreenDestination : ComposeDestinationBase(), ComposableDestination, NavDestinationArgs {
    override val baseRoute: String = "icon_button_screen"
    override val route: String = "icon_button_screen"
    override val arguments: List<Any?> = EmptyList2.empty
    override val deepLinks: List<Any?> = EmptyList2.empty
    override val transition: TransitionSpec = DetailTransition

    @Composable
    override fun ComposeNavBackStackEntry.Content() {
        IconButtonScreen(scope)
    }

    override operator fun invoke(navArgs: Unit): NavDestinationArgs = this

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    /**
     * Prints the object's name instead of an identity hash.
     */
    override fun toString(): String = "IconButtonScreenDestination"
}
