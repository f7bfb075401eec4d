package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.address.DeliveryAddressListScreen

object DeliveryAddressListDestination : TypedDestinationSpec<DeliveryAddressListNavArgs> {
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
        get() = emptyList()

    override val route = ROUTE

    override val baseRoute = BASE_ROUTE

    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<DeliveryAddressListNavArgs>.Content() {
        val screenName = ((lazyNavArgs as LazyValue).getValue() as DeliveryAddressListNavArgs).screenName
        DeliveryAddressListScreen(
            destinationsNavigator, screenName
        )
    }

    /**
     * A missing or unparsable screenName throws rather than falling back to a default.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): DeliveryAddressListNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): DeliveryAddressListNavArgs =
        DeliveryAddressListNavArgs(
            IntNavTypes.navType.safeGet("screenName", bundle) as Int?
                ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!"),
        )

    override operator fun invoke(navArgs: DeliveryAddressListNavArgs): Direction =
        destinationRoute(navArgs.screenName)

    /**
     * screenName 5 gives the route delivery_address_list_screen?screenName=5 once serialized.
     */
    fun destinationRoute(screenName: Int): Direction =
        Direction("$BASE_ROUTE?screenName=" + IntNavTypes.navType.serializeValue(screenName))

    override fun toString(): String = "DeliveryAddressListScreenDestination"
}
