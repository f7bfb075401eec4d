/*
 * Registers OrderedMealsScreen as a destination keyed by an order number in the path, with an Int
 * screenName in the query string. invoke builds that route. argsFrom reads both values back into
 * OrderedMealsScreenNavArgs from a bundle or SavedStateHandle. Content passes the order number,
 * the navigator and screenName to the screen.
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
import no.norsatix.tienda.feature.orderDetails.orderedRecipes.OrderedMealsScreen

object OrderedMealsScreenDestination : TypedDestinationSpec<OrderedMealsScreenNavArgs> {
    override val baseRoute: String = "ordered_meals_screen"

    /**
     * screenName holds an Int, by default a string resource id, not text.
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
    override fun DestinationScope<OrderedMealsScreenNavArgs>.Content() {
        OrderedMealsScreen(navArgs.orderNumber, destinationsNavigator, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): OrderedMealsScreenNavArgs {
        // A missing value throws, orderNumber first. invoke's default for screenName is not
        // applied when a route is read.
        val orderNumber = stringNavType.safeGet(bundle, "orderNumber")
            ?: throw RuntimeException("'orderNumber' argument is mandatory but was not present!")
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return OrderedMealsScreenNavArgs(orderNumber, screenName)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): OrderedMealsScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Unpacks the nav args into the operator invoke below, so both ways of building a direction
     * share one route format.
     */
    override fun invoke(navArgs: OrderedMealsScreenNavArgs): Direction = with(navArgs) { invoke(orderNumber, screenName) }

    /**
     * Example: invoke("A1") builds ordered_meals_screen/, then the serialized A1, then
     * ?screenName=, then the ordered-recipes resource id.
     */
    operator fun invoke(
        orderNumber: String,
        screenName: Int = R.string.analytics_screen_ordered_recipes,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue(orderNumber)}?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "OrderedMealsScreenDestination"
}
