/*
 * Argument-free navigation destination at the "tabs_screen" route that shows TabsScreen and uses
 * the default style. The object serves both as the spec and as its own Direction.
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
import no.norsatix.tienda.feature.debug.design.disclosure.TabsScreen

object TabsScreenDestination : DirectionDestinationSpec {
    /**
     * Route equals baseRoute because the destination declares no arguments to append.
     */
    override val route: String get() = baseRoute
    override val baseRoute: String = "tabs_screen"
    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()

    /**
     * Called by the navigation host; destinationsNavigator comes from the DestinationScope
     * receiver.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        TabsScreen(destinationsNavigator)
    }

    /**
     * With no arguments, the destination itself is the Direction to navigate to.
     */
    override fun invoke(navArgs: Unit): Direction = this

    /**
     * Returns the navigation arguments for this destination
     */
    override fun argsFrom(bundle: Bundle?): Unit {
    }

    /**
     * Uses DestinationStyle.Default, looked up on each read.
     */
    override val style: DestinationStyle get() = DestinationStyle.Default

    /**
     * Fixed readable name in place of the default object identity string.
     */
    override fun toString(): String = "TabsScreenDestination"
}
