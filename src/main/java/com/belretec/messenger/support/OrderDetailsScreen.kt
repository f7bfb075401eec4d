/*
 * A navigation destination for the order details screen, taking an order number and a screen-name
 * resource id. route puts the order number in a path segment and screenName in a query parameter.
 * The invoke overloads fill the same pattern to build a Direction, and argsFrom reads both values
 * back from a Bundle or a SavedStateHandle. Content passes the arguments, the navigator and result
 * recipients for the remove-items and cancel-order destinations to OrderDetailsWrapper.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.orderDetails.OrderDetailsWrapper
import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemsScrollResult

data class OrderDetailsArgs(
    val orderNumber: String,
    val screenName: Int = R.string.analytics_screen_order_details,
)

object OrderDetailsScreen : TypedDestinationSpec<OrderDetailsArgs> {
    override val baseRoute: String = "order_details_wrapper"

    /**
     * The placeholder names must match the names in arguments and the keys read in argsFrom, or
     * the values never reach the screen.
     */
    override val route: String = "$baseRoute/{orderNumber}?screenName={screenName}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("orderNumber") {
                type = stringNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<OrderDetailsArgs>.Content() {
        OrderDetailsWrapper(navArgs.orderNumber, destinationsNavigator, resultRecipient<RemoveItemsScreenDestination, RemoveItemsScrollResult>(removeItemsScrollResultNavType), resultRecipient<CancelOrderDialogDestination, Boolean>(booleanNavType), navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): OrderDetailsArgs {
        // Both values must be in the bundle; if either is missing, a RuntimeException is thrown
        // and no default is used.
        val orderNumber = stringNavType.safeGet(bundle, "orderNumber")
            ?: throw RuntimeException("'orderNumber' argument is mandatory but was not present!")
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return OrderDetailsArgs(orderNumber, screenName)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): OrderDetailsArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: OrderDetailsArgs): Direction = with(navArgs) { invoke(orderNumber, screenName) }

    /**
     * The result is order_details_wrapper/, then the serialized order number, then ?screenName=
     * and the serialized resource id, which fits the route pattern.
     */
    operator fun invoke(
        orderNumber: String,
        screenName: Int = R.string.analytics_screen_order_details,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue(orderNumber)}?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "OrderDetailsWrapperDestination"
}
