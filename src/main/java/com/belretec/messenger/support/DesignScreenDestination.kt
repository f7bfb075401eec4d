/*
 * Declares a fixed, argument-free navigation destination: route and base route are the same
 * literal, argument parsing does nothing, and its content composes DesignScreen with the scope's
 * navigator under the DetailTransition style.
 */
package com.belretec.messenger.support
import com.ramcosta.composedestinations.spec.DestinationStyle
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.DesignScreen

/**
 * Navigation destination for the design screen.
 */
object DesignScreenDestination : DirectionDestinationSpec {
    override val route = "design_screen"
    override fun argsFrom(bundle: Bundle?) {}
    /**
     * With no arguments, the object serves as its own Direction, so navigating to it needs no
     * built route.
     */
    override fun invoke(navArgs: Unit): Direction = this
    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Uses the destinationsNavigator provided by the base destination.
        DesignScreen(destinationsNavigator)
    }

    override val baseRoute = "design_screen"
    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override fun toString(): String = "DesignScreenDestination"
}
