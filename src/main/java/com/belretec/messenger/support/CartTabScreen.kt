package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.RootTransition
import no.norsatix.tienda.feature.cart.ui.CartScreen

public object CartTabScreen : ComposeDestinationBase(), ComposableDestination<CartScreenDestinationNavArgs> {
    public override val baseRoute: String = "cart_screen"

    /**
     * screenName is declared as a query argument here, so buildRoute must emit the same name for
     * argsFrom to read it back.
     */
    public override val route: String = "cart_screen?screenName={screenName}"

    public override val transition: TransitionSpec = RootTransition

    @Composable
    public override fun ComposeNavBackStackEntry.Content() {
        val args = lazyComponent.value as CartScreenDestinationNavArgs
        CartScreen(navigator(), args.screenName)
    }

    public override val arguments: List<NamedArgument>
        get() = listOf(
            navArgument("screenName") {
                type = IntNavTypes.intType
            },
        )


    public override val deepLinks: List<NavLink>
      get() = emptyList()


    /**
     * screenName is an Int with no default, so a bundle lacking it throws RuntimeException.
     */
    public override fun argsFrom(bundle: Bundle?): CartScreenDestinationNavArgs {
        val screenName = IntNavTypes.intType.safeGet("screenName", bundle) as Int?
                ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")

        return CartScreenDestinationNavArgs(
            screenName = screenName
        )
    }

    public override fun invoke(navArgs: CartScreenDestinationNavArgs): RouteDirection = buildRoute(navArgs.screenName)

    /**
     * The result is baseRoute followed by ?screenName= and the serialized value, the same shape as
     * route.
     */
    public fun buildRoute(screenName: Int): NavigationTarget {
        val screenNameArg = IntNavTypes.intType.serializeValue(screenName)
        return NavigationTarget("$baseRoute?screenName=$screenNameArg")
    }

    override fun toString(): String = "CartScreenDestination"
}
