/*
 * Declares an argument-free navigation destination with the default style that renders
 * SpacingScreen and hands it the scope's destinationsNavigator for further navigation.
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
import no.norsatix.tienda.feature.debug.design.styling.SpacingScreen

object SpacingScreenDestination : DirectionDestinationSpec {
    override val route: String = "spacing_screen"
    override val baseRoute: String = "spacing_screen"
    override val arguments: List<NamedNavArgument> = listOf()
    override val deepLinks: List<NavDeepLink> = listOf()
    override val style: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SpacingScreen(destinationsNavigator)
    }

    /**
     * This is a no-op because there are no navigation arguments to restore from the bundle.
     */
    override fun argsFrom(bundle: Bundle?) {}

    /**
     * The single object serves as the Direction, because without arguments every navigation to it
     * uses the same route.
     */
    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "SpacingScreenDestination"
}
