/*
 * Argument-free navigation destination at the "toggle_screen" route that shows ToggleScreen with
 * the DetailTransition style. Like the other generated specs, it acts as its own Direction.
 */
package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.forms.ToggleScreen

object ToggleScreenDestination : DirectionDestinationSpec {
    /**
     * Route equals baseRoute because no arguments are declared to append.
     */
    override val route: String get() = baseRoute
    override val baseRoute: String = "toggle_screen"
    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()

    /**
     * Renders ToggleScreen, handing it the navigator supplied by the DestinationScope receiver.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        ToggleScreen(destinationsNavigator)
    }

    /**
     * No arguments exist, so navigating targets this object directly.
     */
    override fun invoke(navArgs: Unit): Direction = this

    /**
     * Returns the navigation arguments for this destination
     */
    override fun argsFrom(bundle: Bundle?): Unit {
    }

    /**
     * Unlike a getter, this stores DetailTransition once when the object initializes.
     */
    override val style: DestinationStyle = DetailTransition

    /**
     * Fixed readable name in place of the default object identity string.
     */
    override fun toString(): String = "ToggleScreenDestination"
}
