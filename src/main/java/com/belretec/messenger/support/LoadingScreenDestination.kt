/*
 * A navigation destination for the route "loading_screen" that takes no arguments. Content shows
 * LoadingScreen with the scope's destinationsNavigator, invoke returns the object itself as the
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
import no.norsatix.tienda.feature.LoadingScreen

object LoadingScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "loading_screen"
    override val route: String = baseRoute
    /**
     * A getter, so DestinationStyle.Default is read on every access instead of being stored once.
     */
    override val style: DestinationStyle get() = DestinationStyle.Default
    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()

    @Composable
    override fun DestinationScope<Unit>.Content() = LoadingScreen(
        destinationsNavigator,
    )

    /**
     * With Unit arguments, the object is its own Direction, so every navigation here leads to the
     * same route.
     */
    override fun invoke(navArgs: Unit): Direction = this@LoadingScreenDestination
    /**
     * The bundle is ignored, including when it is null, because this destination declares no
     * arguments.
     */
    override fun argsFrom(bundle: Bundle?) = Unit
    override fun toString(): String = "LoadingScreenDestination"
}
