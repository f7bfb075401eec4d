/*
 * Declares a navigation destination without arguments or deep links that shows SanityDebugScreen
 * with the DetailTransition style. It passes the scope's destinationsNavigator to the screen so
 * the screen can navigate onward.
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
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.sanity.SanityDebugScreen

object SanityDebugScreenDestination : DirectionDestinationSpec {
    /**
     * Route and baseRoute are the same string because no argument placeholders are added to the
     * route.
     */
    override val route: String = "sanity_debug_screen"
    override val baseRoute: String = "sanity_debug_screen"
    override val arguments: List<NamedNavArgument> = listOf()
    override val deepLinks: List<NavDeepLink> = listOf()
    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SanityDebugScreen(destinationsNavigator)
    }

    /**
     * This is empty because the destination has no arguments to read from the bundle.
     */
    override fun argsFrom(bundle: Bundle?) {}

    /**
     * The object is its own Direction because a destination without arguments has only one
     * possible route.
     */
    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "SanityDebugScreenDestination"
}
