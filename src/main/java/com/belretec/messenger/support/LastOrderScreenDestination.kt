package com.belretec.messenger.support
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.lastorder.LastOrderScreen

object LastOrderScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "last_order_screen"
    /**
     * The order number is a path segment and screenName is a query parameter, in that order.
     */
    override val route: String = "last_order_screen/{orderNumber}?screenName={screenName}"
    override val arguments: List<NamedNavArgument>
        get() = CollectionIndexKt.listOf(
            KoinHolder2.navArgument("orderNumber", ComposableFunctionDispatcher(2)),
            KoinHolder2.navArgument("screenName", ComposableFunctionDispatcher(3))
        )
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()
    override val detailTransition: TransitionSpec = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val arg: LastOrderArgs = (navArgsDelegate as LazyValue).value as LastOrderArgs
        LastOrderScreen(arg.orderNumber, destinationsNavigator, arg.screenName)
    }

    override fun argsFrom(navBackStackEntry: Bundle?): Any {
        // The order number must be present, otherwise building the arguments fails with an
        // exception.
        val orderNumber = StringArgType.get("orderNumber", navBackStackEntry) as String?
            ?: throw RuntimeException("'orderNumber' argument is mandatory, but was not present!")
        // screenName is an Int with no null fallback, so a missing value also throws.
        val screenName: Int = IntArgType.get(
            "screenName",
            navBackStackEntry
        ) as Int? ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return LastOrderArgs(orderNumber, screenName)
    }

    override operator fun invoke(navArgs: Any?): Direction {
        val args: LastOrderArgs = navArgs as LastOrderArgs
        // createRoute takes screenName first, the reverse of the LastOrderArgs field order.
        return createRoute(args.screenName, args.orderNumber)
    }

    override fun toString(): String {
        return "LastOrderScreenDestination"
    }

    fun createRoute(
        screenName: Int,
        orderNumber: String
    ): Direction {
        val orderNumberValue = StringArgSerializer.serializeValue("orderNumber", orderNumber)
        val screenNameValue = IntArgType.serializeValue(screenName)
        val builder = StringBuilder()
        // For order "A1" and screenName 3 this gives "last_order_screen/A1?screenName=3", with the
        // number appended by fromBuilder.
        StringBuilderHelper.appendAll(builder, baseRoute, "/", orderNumberValue, "?screenName=")
        return NavigationTargets.fromBuilder(screenNameValue, builder)
    }
}
