/*
 * Registers DividerScreen as a navigation destination with no arguments. The object is both the
 * spec and its own Direction, so navigating to it always yields the fixed route. Content draws the
 * screen with the scope's navigator.
 */
package no.norsatix.tienda.feature.debug.design.datadisplay

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * Destination of DividerScreen, opened from the design catalogue's linked cell (the tree held no destination
 * for it; written like the other design screens' destinations).
 */
object DividerScreenDestination : DirectionDestinationSpec {
    /**
     * The route equals baseRoute because there are no arguments to append, and it must stay unique
     * among the graph's routes.
     */
    override val baseRoute: String = "divider_screen"
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DividerScreen(destinationsNavigator)
    }

    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()
    override val style: DestinationStyle get() = DestinationStyle.Default

    /**
     * Ignores the Unit argument and returns the object itself, so every navigation here resolves
     * to the route divider_screen.
     */
    override operator fun invoke(navArgs: Unit): Direction = this

    override fun argsFrom(bundle: Bundle?) {}

    override fun toString(): String = "DividerScreenDestination"
}
