/*
 * Declares the navigation destination for the button screen: a fixed route with no arguments or
 * deep links, shown with the detail transition, whose content renders the button screen with the
 * scope's navigator.
 */
package com.belretec.messenger.support
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.forms.ButtonScreen

object ButtonScreenDestination : DirectionDestinationSpec {

    override val baseRoute: String = "button_screen"

    override val route: String = "button_screen"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * With no arguments, nothing is read from the bundle, even when it is null.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    /**
     * The object is its own direction, since the route has no arguments to fill in.
     */
    override fun invoke(navArgs: Unit): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ButtonScreen(destinationsNavigator)
    }

    override fun toString(): String = "ButtonScreenDestination"
}
