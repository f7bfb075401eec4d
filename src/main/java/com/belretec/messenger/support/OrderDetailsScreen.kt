package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.orderDetails.OrderDetailsWrapper

object OrderDetailsScreen : TypedDestinationSpec<OrderDetailsArgs> {
    private val transition = DetailTransition
    override fun getDetailTransition(): TransitionSpecs = transition

    @Composable
    override fun DestinationScope<OrderDetailsArgs>.Content() {
        // The cast requires argsState to be a ValueState holding OrderDetailsArgs; any other state
        // throws ClassCastException here.
        val args = (argsState as ValueState<*>).value as OrderDetailsArgs
        val navigator = destinationsNavigator
        val runner = resultRecipient(
            backStackEntry(),
            RemoveItemsScreenDestination::class,
            RemoveItemsResultType.navType
        )
        val viewModel = resultRecipient(
            backStackEntry(),
            OrderDetailsViewModel::class,
            OrderDetailsResultType.navType
        )
        OrderDetailsWrapper(
            args.orderNumber,
            destinationsNavigator,
            runner,
            viewModel,
            args.screenName
        )
    }

    fun buildRoute(
        screenName: Int,
        orderNumber: String
    ): NavArgs {
        // The order number is encoded before it goes into the path, so baseRoute plus this segment
        // fills the {orderNumber} slot in route.
        val encodedOrderNumber = encodeStringArgument("orderNumber", orderNumber)
        val encodedScreenName = IntNavType.serializeValue(screenName)
        val path = "$baseRoute/$encodedOrderNumber"
        // The result has the shape order_details_wrapper/<orderNumber>?screenName=<int>, matching
        // route.
        return NavArgs(
            path + "?screenName=$encodedScreenName"
        )
    }

    override val route = "order_details_wrapper/{orderNumber}?screenName={screenName}"

    override val baseRoute = "order_details_wrapper"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("orderNumber") {
                type = StringNavType
            },
            navArgument("screenName") {
                type = IntNavType
            }
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * Both arguments are required: if either is missing from the bundle, this throws
     * RuntimeException instead of using a default.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): OrderDetailsArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?) = OrderDetailsArgs(
                StringNavType.readArgument("orderNumber", bundle) as String? ?: throw RuntimeException(
                    "'orderNumber' argument is mandatory, but was not present!"
                ),
                IntNavType.readArgument("screenName", bundle) as Int? ?: throw RuntimeException(
                    "'screenName' argument is not mandatory and not nullable but was not present!"
                )
            )

    /**
     * invoke and buildRoute take the two values in opposite order, with screenName first in
     * buildRoute.
     */
    override fun invoke(navArgs: OrderDetailsArgs) = buildRoute(navArgs.screenName, navArgs.orderNumber)

    override fun toString() = "OrderDetailsWrapperDestination"
}
