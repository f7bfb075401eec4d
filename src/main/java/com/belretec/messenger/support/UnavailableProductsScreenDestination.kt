/*
 * Destination for the unavailable-products screen, with one int argument, screenName, that
 * defaults to a string resource id. invoke serializes that int into the route of a Direction, and
 * argsFrom reads it back from a Bundle or from saved state. Content hands screenName, together
 * with the navigator, to UnavailableProductsScreen.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.cart.unavailableProducts.UnavailableProductsScreen

/**
 * Its default matches the default of invoke, so invoke() and
 * invoke(UnavailableProductsScreenDestinationNavArgs()) build the same route.
 */
data class UnavailableProductsScreenDestinationNavArgs(
    val screenName: Int = R.string.analytics_screen_unavailable_products,
)

object UnavailableProductsScreenDestination : TypedDestinationSpec<UnavailableProductsScreenDestinationNavArgs> {
    override val baseRoute: String = "unavailable_products_screen"

    /**
     * The {screenName} placeholder must match both the navArgument name and the key that argsFrom
     * reads.
     */
    override val route: String = "$baseRoute?screenName={screenName}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<UnavailableProductsScreenDestinationNavArgs>.Content() {
        UnavailableProductsScreen(destinationsNavigator, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): UnavailableProductsScreenDestinationNavArgs {
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return UnavailableProductsScreenDestinationNavArgs(screenName)
    }

    /**
     * Converts the handle to a Bundle so both overloads share one parse path.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): UnavailableProductsScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: UnavailableProductsScreenDestinationNavArgs): Direction = with(navArgs) { invoke(screenName) }

    operator fun invoke(
        screenName: Int = R.string.analytics_screen_unavailable_products,
    ): Direction = Direction("$baseRoute?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "UnavailableProductsScreenDestination"
}
