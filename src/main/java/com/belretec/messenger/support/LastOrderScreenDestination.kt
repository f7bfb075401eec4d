/*
 * Navigation destination for the last-order screen, built on the compose-destinations library. The
 * route carries the order number as a path segment and the analytics screen-name resource id as a
 * query parameter. Invoke serializes both into a Direction; argsFrom reads them back from a Bundle
 * or SavedStateHandle into LastOrderArgs, which Content hands to LastOrderScreen with the
 * navigator.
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
import no.norsatix.tienda.feature.lastorder.LastOrderScreen

data class LastOrderArgs(
    val orderNumber: String,
    val screenName: Int = R.string.analytics_screen_use_last_order,
)

object LastOrderScreenDestination : TypedDestinationSpec<LastOrderArgs> {
    override val baseRoute: String = "last_order_screen"

    /**
     * The placeholder names must match those declared in arguments and read in argsFrom, or the
     * values cannot be found.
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
    override fun DestinationScope<LastOrderArgs>.Content() {
        LastOrderScreen(navArgs.orderNumber, destinationsNavigator, navArgs.screenName)
    }

    /**
     * Both values are required when reading: a missing orderNumber or screenName throws, even
     * though screenName has a default when building a route.
     */
    override fun argsFrom(bundle: Bundle?): LastOrderArgs {
        val orderNumber = stringNavType.safeGet(bundle, "orderNumber")
            ?: throw RuntimeException("'orderNumber' argument is mandatory but was not present!")
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return LastOrderArgs(orderNumber, screenName)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): LastOrderArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: LastOrderArgs): Direction = with(navArgs) { invoke(orderNumber, screenName) }

    /**
     * For a plain order number such as 123 and the default screen name, this yields
     * last_order_screen/123?screenName= followed by the serialized resource id, so screenName is
     * always present.
     */
    operator fun invoke(
        orderNumber: String,
        screenName: Int = R.string.analytics_screen_use_last_order,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue(orderNumber)}?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "LastOrderScreenDestination"
}
