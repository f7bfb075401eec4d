/*
 * A navigation destination for a tooltip screen that takes no arguments. Its route is the fixed
 * base route, it has no deep links and uses the default style. It renders the screen with the
 * scope's navigator.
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
import no.norsatix.tienda.feature.debug.design.overlay.TooltipScreen

object TooltipScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "tooltip_screen"
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        TooltipScreen(destinationsNavigator)
    }

    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()
    override val style: DestinationStyle get() = DestinationStyle.Default

    /**
     * With no arguments, the destination serves as its own direction, so invoking it returns the
     * same object.
     */
    override operator fun invoke(navArgs: Unit): Direction = this

    /**
     * There is nothing to read, so the bundle is ignored, null included.
     */
    override fun argsFrom(bundle: Bundle?) {}

    override fun toString(): String = "TooltipScreenDestination"
}
