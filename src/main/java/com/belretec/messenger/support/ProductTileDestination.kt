/*
 * Argument-free navigation destination for the product tile screen. The route equals the base
 * route, the destination object itself serves as its direction, and Content hands the navigator to
 * the screen using the detail transition style.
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
import no.norsatix.tienda.feature.debug.design.tiles.ProductTileScreen

object ProductTileScreenDestination : DirectionDestinationSpec {
    override val baseRoute = "product_tile_screen"
    override val route = "product_tile_screen"
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()
    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ProductTileScreen(destinationsNavigator)
    }

    /**
     * No arguments exist, so any bundle, including null, yields Unit.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    /**
     * The object itself is the direction used for navigation.
     */
    override fun invoke(navArgs: Unit): Direction = this

    override val style: DestinationStyle= DetailTransition

    override fun toString(): String = "ProductTileScreenDestination"
}
