/*
 * Navigation destination for the tip screen with no arguments: the route is the same as the base
 * route, there are no deep links, and the default style applies. The spec is itself a Direction,
 * so invoke returns the object and argsFrom ignores the Bundle. Content shows TipScreen with the
 * destinations navigator.
 */
package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.debug.design.feedback.TipScreen

object TipScreenDestination : DirectionDestinationSpec {

    override val baseRoute: String = "tip_screen"

    override val route: String = "tip_screen"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        TipScreen(destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "TipScreenDestination"
}
