/*
 * Registers the delivery options screen as a navigation destination that takes no arguments: its
 * route and base route are the same fixed string, it has no arguments or deep links, and its style
 * is the detail transition. Content passes the scope's navigator to the delivery options
 * composable, and invoking the spec with Unit returns the object itself as the Direction.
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
import no.norsatix.tienda.feature.address.DeliveryOptionsScreen

object ShopScreen : DirectionDestinationSpec {
    const val BASE_ROUTE: String = "delivery_options_screen"

    const val ROUTE: String = "delivery_options_screen"

    val transition: DetailTransition = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        DeliveryOptionsScreen(destinationsNavigator)
    }

    /**
     * With no arguments to read, any bundle, including null, yields Unit.
     */
    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val baseRoute: String
        get() = BASE_ROUTE

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val route: String
        get() = ROUTE

    override val style: DestinationStyle get() = transition

    override fun invoke(navArgs: Unit): Direction = this

    override fun toString(): String {
        return "DeliveryOptionsScreenDestination"
    }
}
