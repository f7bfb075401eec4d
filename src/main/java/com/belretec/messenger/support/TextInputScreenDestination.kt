/*
 * Registers the text input screen as a navigation destination without arguments under the fixed
 * route "text_input_screen", shown with the DetailTransition style. Its content renders
 * TextInputScreen with the scope's navigator. Invoking it with Unit returns the object itself as
 * the direction, so every navigation to it uses the same route.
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
import no.norsatix.tienda.feature.debug.design.forms.TextInputScreen

object TextInputScreenDestination : DirectionDestinationSpec {
    /**
     * baseRoute and route are equal because no arguments are appended to the route.
     */
    override val baseRoute: String = "text_input_screen"

    override val route: String = "text_input_screen"

    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        TextInputScreen(destinationsNavigator)
    }

    // The screen takes no navigation arguments.
    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "TextInputScreenDestination"
}
