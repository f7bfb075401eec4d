/*
 * Navigation destination for the link screen that takes no arguments. Its route equals its base
 * route, it has no arguments or deep links, and invoking it returns the object itself as the
 * direction.
 */
package com.belretec.messenger.support
import com.ramcosta.composedestinations.spec.Direction

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import no.norsatix.tienda.feature.debug.design.navigation.LinkScreen

object LinkScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "link_screen"

    override val route: String = "link_screen"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Passes the scope's navigator so the screen can navigate onward.
        LinkScreen(destinationsNavigator)
    }

    /**
     * Takes no arguments, so any bundle, including null, yields Unit.
     */
    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "LinkScreenDestination"
}
