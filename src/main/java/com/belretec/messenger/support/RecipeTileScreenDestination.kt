/*
 * Describes the recipe tile screen as a navigation destination with no arguments or deep links.
 * Its route is fixed, and it shows the screen with the detail transition.
 */
package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.tiles.RecipeTileScreen

public object RecipeTileScreenDestination : DirectionDestinationSpec {
    /**
     * The base route and the full route are the same because the route carries no argument
     * placeholders.
     */
    override val baseRoute: String
        get() =
            "recipe_tile_screen"
    override val route: String
        get() =
            "recipe_tile_screen"

    override val arguments: List<NamedNavArgument> get() = emptyList()

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override val style: DestinationStyle
            get() = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The screen gets the scope's navigator, so it can navigate onward.
        RecipeTileScreen(destinationsNavigator)
    }

    /**
     * There are no arguments to read, so the bundle is ignored.
     */
    override fun argsFrom(bundle: Bundle?) {
    }

    /**
     * With no arguments, the destination itself serves as the Direction to navigate to.
     */
    override fun invoke(navArgs: Unit): Direction
            = this

    override fun toString(): String = "RecipeTileScreenDestination"
}
