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
import no.norsatix.tienda.app.transition.RootTransition
import no.norsatix.tienda.feature.cart.ui.CartScreen

public object CartTabScreen : TypedDestinationSpec<CartScreenDestinationNavArgs> {
    public override val baseRoute: String = "cart_screen"

    /**
     * screenName is declared as a query argument here, so buildRoute must emit the same name for
     * argsFrom to read it back.
     */
    public override val route: String = "cart_screen?screenName={screenName}"

    public override val style: DestinationStyle = RootTransition

    @Composable
    public override fun DestinationScope<CartScreenDestinationNavArgs>.Content() {
        val args = navArgs as CartScreenDestinationNavArgs
        CartScreen(destinationsNavigator, args.screenName)
    }

    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("screenName") {
                type = IntNavTypes.intType
            },
        )


    public override val deepLinks: List<NavDeepLink>
      get() = emptyList()


    /**
     * screenName is an Int with no default, so a bundle lacking it throws RuntimeException.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): CartScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    public override fun argsFrom(bundle: Bundle?): CartScreenDestinationNavArgs {
        val screenName = IntNavTypes.intType.safeGet("screenName", bundle) as Int?
                ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")

        return CartScreenDestinationNavArgs(
            screenName = screenName
        )
    }

    public override fun invoke(navArgs: CartScreenDestinationNavArgs): Direction = buildRoute(navArgs.screenName)

    /**
     * The result is baseRoute followed by ?screenName= and the serialized value, the same shape as
     * route.
     */
    public fun buildRoute(screenName: Int): Direction {
        val screenNameArg = IntNavTypes.intType.serializeValue(screenName)
        return Direction("$baseRoute?screenName=$screenNameArg")
    }

    override fun toString(): String = "CartScreenDestination"
}
