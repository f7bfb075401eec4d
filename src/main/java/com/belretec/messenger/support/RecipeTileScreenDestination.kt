package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.tiles.RecipeTileScreen

/**
 * Route with no arguments, so argsFrom ignores the bundle and invoke returns this same object.
 */
public object RecipeTileScreenDestination : ComposeDestinationBase(),
    ComposableDestination,
    NavDestinationArgs<Unit> {
    /**
     * baseRoute and route are identical because there are no path arguments to append.
     */
    override val baseRoute: String
        get() =
            "recipe_tile_screen"
    override val route: String
        get() =
            "recipe_tile_screen"

    override val arguments: List<NamedNavArgument> get() = emptyList()

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override val transition: TransitionSpec
            get() = DetailTransition

    @Composable
    override fun ComposeNavBackStackEntry.content() {
        RecipeTileScreen(navigator = navigator())
    }

    override fun argsFrom(bundle: Bundle?) {
    }

    override fun invoke(navArgs: Unit): NavDestinationArgs<Unit>
            = this

    override fun toString(): String = "RecipeTileScreenDestination"
}
