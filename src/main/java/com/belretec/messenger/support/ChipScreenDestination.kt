/*
 * Describes a navigation destination with no arguments for the chip screen. Its route and base
 * route are the same fixed string, and it has no deep links. It uses the detail transition style.
 * Because its arguments are Unit, argsFrom ignores the bundle. Content shows the chip screen with
 * the scope's navigator.
 */
package com.belretec.messenger.support
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.datadisplay.ChipScreen

public object ChipScreenDestination : DirectionDestinationSpec {
    public const val BASE_ROUTE: String = "chip_screen"

    public const val ROUTE: String = "chip_screen"

    private val TRANSITION: DetailTransition = DetailTransition

    override val baseRoute: String
        get() = BASE_ROUTE

    override val route: String
        get() = ROUTE

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val style: DestinationStyle
        get() = TRANSITION

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ChipScreen(destinationsNavigator)
    }

    /**
     * The object is its own Direction, since its route has no argument values to fill in.
     */
    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String = "ChipScreenDestination"
}
