/*
 * A navigation destination for the route "select_screen" that takes no arguments. Content shows
 * SelectScreen with the scope's destinationsNavigator, invoke returns the object itself as the
 * Direction, and argsFrom ignores the bundle.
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
import no.norsatix.tienda.feature.debug.design.forms.SelectScreen

object SelectScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "select_screen"
    override val route: String = baseRoute
    /**
     * Stored once when the object is created, so every access returns the same DetailTransition.
     */
    override val style: DestinationStyle = DetailTransition
    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()

    @Composable
    override fun DestinationScope<Unit>.Content() = SelectScreen(destinationsNavigator)
    override fun invoke(navArgs: Unit): Direction = this@SelectScreenDestination
    /**
     * The bundle is ignored, including when it is null, because this destination declares no
     * arguments.
     */
    override fun argsFrom(bundle: Bundle?) = Unit
    override fun toString(): String = "SelectScreenDestination"
}
