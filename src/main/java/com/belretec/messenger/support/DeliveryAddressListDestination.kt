package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.address.DeliveryAddressListScreen

object DeliveryAddressListDestination : ComposeDestinationBase(), ComposableDestination {
    const val BASE_ROUTE = "delivery_address_list_screen"

    /**
     * Placeholder in braces is filled by destinationRoute; the name must match the argument
     * declared in arguments.
     */
    const val ROUTE = "delivery_address_list_screen?screenName={screenName}"

    override val arguments
        get() = CollectionUtils2.singletonListOf(
            NavArgumentFactory.navArgument("screenName", NavArgumentConfigurer(28))
        )

    override val deepLinks
        get() = EmptyList2.instance

    override val route = ROUTE

    override val baseRoute = BASE_ROUTE

    override val transition: TransitionSpec? = DetailTransition

    @Composable
    override fun ComposeNavBackStackEntry.Content() {
        val screenName = ((lazyNavArgs as LazyValue).getValue() as DeliveryAddressListNavArgs).screenName
        DeliveryAddressListScreen(
            navigator(), screenName
        )
    }

    /**
     * A missing or unparsable screenName throws rather than falling back to a default.
     */
    override fun argsFrom(bundle: Bundle?): DeliveryAddressListNavArgs =
        DeliveryAddressListNavArgs(
            IntNavTypes.navType.safeGet("screenName", bundle) as Int?
                ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!"),
        )

    override operator fun invoke(navArgs: DeliveryAddressListNavArgs): NavDestinationArgs =
        destinationRoute(navArgs.screenName)

    /**
     * screenName 5 gives the route delivery_address_list_screen?screenName=5 once serialized.
     */
    fun destinationRoute(screenName: Int): NavigationTarget =
        NavigationTarget("$BASE_ROUTE?screenName=" + IntNavTypes.navType.serializeValue(screenName))

    override fun toString(): String = "DeliveryAddressListScreenDestination"
}
