/*
 * Gives ListItemScreen a fixed route with no arguments and draws it with the scope's navigator.
 * Navigating uses the object itself as the Direction.
 */
package no.norsatix.tienda.feature.debug.design.list

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * Destination of ListItemScreen, opened from the design catalogue's linked cell (the tree held no destination
 * for it; written like the other design screens' destinations).
 */
object ListItemsDestination : DirectionDestinationSpec {
    /**
     * The route is list_item_screen, while the object and its toString say ListItems. The route
     * string, not the name, is what navigation matches.
     */
    override val baseRoute: String = "list_item_screen"
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ListItemScreen(destinationsNavigator)
    }

    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()
    override val style: DestinationStyle get() = DestinationStyle.Default

    /**
     * Ignores its Unit argument and returns this object, so every navigation here resolves to the
     * same route.
     */
    override operator fun invoke(navArgs: Unit): Direction = this

    override fun argsFrom(bundle: Bundle?) {}

    override fun toString(): String = "ListItemsDestination"
}
