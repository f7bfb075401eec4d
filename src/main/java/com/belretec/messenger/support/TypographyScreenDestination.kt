/*
 * Argument-free navigation destination that shows the typography screen under the fixed route
 * typography_screen. It has no deep links and uses the default style. Because its arguments are
 * Unit, argsFrom ignores the bundle and invoking it returns the object itself as the Direction.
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
import no.norsatix.tienda.feature.debug.design.styling.TypographyScreen

object TypographyScreenDestination : DirectionDestinationSpec {
    override val baseRoute = "typography_screen"

    override val route: String
        get() = baseRoute

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Hands the scope's navigator to the screen so it can navigate onward.
        TypographyScreen(destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?) = Unit

    override operator fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String {
        return "TypographyScreenDestination"
    }

}
