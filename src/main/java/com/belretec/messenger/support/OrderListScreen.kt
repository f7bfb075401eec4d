package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.orders.OrderListScreen as OrderListScreenContent

object OrderListScreen : TypedDestinationSpec<OrderListScreenNavArgs> {

    override val baseRoute: String = "order_list_screen"

    /**
     * The `{screenName}` placeholder must match the argument name and the bundle key read in
     * `argsFrom`.
     */
    override val route: String = "order_list_screen?screenName={screenName}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            KoinHolder2.argument("screenName", ResultSwitchFunction(0))
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    @Composable
    override fun DestinationScope<OrderListScreenNavArgs>.Content() {
        val screenName = (navArgs.value as OrderListScreenNavArgs).screenName
        OrderListScreenContent(destinationsNavigator, screenName)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): OrderListScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())


    override fun argsFrom(bundle: Bundle?): OrderListScreenNavArgs {
        // A missing or non-Int `screenName` throws, so every route to this screen must carry it;
        // `buildRoute` always does.
        val screenName = SchedulerDefaults.DEFAULT.get("screenName", bundle) as Int?
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return OrderListScreenNavArgs(
            screenName = screenName
        )
    }

    override fun invoke(navArgs: OrderListScreenNavArgs): Direction = buildRoute(navArgs.screenName)

    override fun toString(): String {
        return "OrderListScreenDestination"
    }

    override val style: DestinationStyle = DetailTransition

    /**
     * The value is serialized with the same SchedulerDefaults.DEFAULT that `argsFrom` reads with,
     * so the two round-trip.
     */
    fun buildRoute(i: Int): Direction {
        val s = SchedulerDefaults.DEFAULT.serializeValue(i)
        return RouteStrings.build(StringBuilder(), baseRoute, "?screenName=", s)
    }
}
