/*
 * Describes the cart tab as a navigation destination whose route has one Int query argument,
 * screenName, holding a string resource id used for analytics. Content passes the navigator and
 * that id to CartScreen, argsFrom rebuilds the typed args from a Bundle or SavedStateHandle, and
 * invoke builds the Direction to navigate here.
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
import no.norsatix.tienda.app.transition.RootTransition
import no.norsatix.tienda.feature.cart.ui.CartScreen

object CartTabScreen : TypedDestinationSpec<CartScreenDestinationNavArgs> {
    override val baseRoute: String = "cart_screen"

    /**
     * The screenName placeholder sits in the query part and has a default, so the bare baseRoute
     * also matches this destination.
     */
    override val route: String = "$baseRoute?screenName={screenName}"

    override val style: DestinationStyle = RootTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("screenName") {
                type = intNavType
                // the bottom bar navigates to the bare route, so the tab's screen name comes from here
                defaultValue = R.string.analytics_screen_cart
            },
        )

    @Composable
    override fun DestinationScope<CartScreenDestinationNavArgs>.Content() {
        CartScreen(destinationsNavigator, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): CartScreenDestinationNavArgs {
        // A missing screenName ends in a RuntimeException rather than falling back to the default
        // declared in arguments.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return CartScreenDestinationNavArgs(screenName)
    }

    /**
     * Converts the handle to a Bundle so both overloads share the same parsing and the same error.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): CartScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: CartScreenDestinationNavArgs): Direction = with(navArgs) { invoke(screenName) }

    /**
     * For example, invoke() serializes the default cart resource id into
     * cart_screen?screenName=<id>, the same value the bare route falls back to.
     */
    operator fun invoke(
        screenName: Int = R.string.analytics_screen_cart,
    ): Direction = Direction("$baseRoute?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "CartScreenDestination"
}
