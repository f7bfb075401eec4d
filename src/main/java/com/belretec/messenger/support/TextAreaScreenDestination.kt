/*
 * Navigation destination for the text area screen: it takes no arguments and no deep links, uses
 * the detail transition, and its content opens TextAreaScreen with the destination navigator.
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
import no.norsatix.tienda.feature.debug.design.forms.TextAreaScreen

object TextAreaScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "text_area_screen"
    /**
     * The route equals the base route because no argument placeholders are added.
     */
    override val route: String = "text_area_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val style: DestinationStyle = DetailTransition

    /**
     * Nothing is read from the bundle, since the navigation arguments are Unit.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    /**
     * The object is its own Direction, so each call returns the same fixed route.
     */
    override operator fun invoke(navArgs: Unit): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Only the navigator is passed; the screen gets no arguments.
        TextAreaScreen(destinationsNavigator)
    }

    /**
     * Gives a fixed name instead of the default object identity.
     */
    override fun toString(): String = "TextAreaScreenDestination"
}
