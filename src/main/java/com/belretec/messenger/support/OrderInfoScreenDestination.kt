/*
 * Registers OrderInfoScreen as a destination keyed by an order number in the path, with an Int
 * analyticsScreen as a query parameter. invoke builds the route from both values. argsFrom
 * rebuilds OrderInfoScreenDestinationNavArgs from the bundle or SavedStateHandle. Content hands
 * the order number, the navigator and the analytics value to the screen.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.orderDetails.orderInfo.OrderInfoScreen

data class OrderInfoScreenDestinationNavArgs(
    val orderNumber: String,
    val analyticsScreen: Int = R.string.analytics_screen_order_info,
)

object OrderInfoScreenDestination : TypedDestinationSpec<OrderInfoScreenDestinationNavArgs> {
    override val baseRoute: String = "order_info_screen"

    /**
     * orderNumber is a path segment, so a route without it cannot be built; analyticsScreen
     * travels in the query string.
     */
    override val route: String = "$baseRoute/{orderNumber}?analyticsScreen={analyticsScreen}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("orderNumber") {
                type = stringNavType
            },
            navArgument("analyticsScreen") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<OrderInfoScreenDestinationNavArgs>.Content() {
        OrderInfoScreen(navArgs.orderNumber, destinationsNavigator, navArgs.analyticsScreen)
    }

    override fun argsFrom(bundle: Bundle?): OrderInfoScreenDestinationNavArgs {
        // A missing value throws, orderNumber first. The default resource id in invoke applies
        // only when a route is built, not when one is read.
        val orderNumber = stringNavType.safeGet(bundle, "orderNumber")
            ?: throw RuntimeException("'orderNumber' argument is mandatory but was not present!")
        val analyticsScreen = intNavType.safeGet(bundle, "analyticsScreen")
            ?: throw RuntimeException("'analyticsScreen' argument is not mandatory and not nullable but was not present!")
        return OrderInfoScreenDestinationNavArgs(orderNumber, analyticsScreen)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): OrderInfoScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: OrderInfoScreenDestinationNavArgs): Direction = with(navArgs) { invoke(orderNumber, analyticsScreen) }

    operator fun invoke(
        orderNumber: String,
        analyticsScreen: Int = R.string.analytics_screen_order_info,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue(orderNumber)}?analyticsScreen=${intNavType.serializeValue(analyticsScreen)}")

    override fun toString(): String = "OrderInfoScreenDestination"
}
