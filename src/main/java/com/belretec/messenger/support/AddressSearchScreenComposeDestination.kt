package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.address.AddressSearchScreenCompose

object AddressSearchScreenComposeDestination : TypedDestinationSpec<AddressSearchScreenComposeNavArgs> {
    const val BASE_ROUTE = "address_search_screen_compose"

    /**
     * Query names and order must match createRoute and the argument list, since navigation matches
     * on them.
     */
    const val ROUTE = "address_search_screen_compose?id={id}&address={address}&isDeeplink={isDeeplink}&isPreview={isPreview}"

    override val arguments
        get() = CollectionIndexKt.listOf(
        arrayOf(NavArgumentFactory.navArgument("id", NavigationFunctionDispatcher(8)),
            NavArgumentFactory.navArgument("address", NavigationFunctionDispatcher(9)),
            NavArgumentFactory.navArgument("isDeeplink", NavigationFunctionDispatcher(10)),
            NavArgumentFactory.navArgument("isPreview", NavigationFunctionDispatcher(11))),
    )

    override val deepLinks
        get() = emptyList()

    override val route = ROUTE

    override val baseRoute = BASE_ROUTE

    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<AddressSearchScreenComposeNavArgs>.Content() {
        val navArgs = (lazyNavArgs as LazyValue).getValue() as AddressSearchScreenComposeNavArgs
        AddressSearchScreenCompose(
            destinationsNavigator, navArgs.id,
                navArgs.address,
                navArgs.isDeeplink,
                navArgs.isPreview)
    }

    /**
     * id and address may be null; a missing isDeeplink or isPreview throws.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): AddressSearchScreenComposeNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): AddressSearchScreenComposeNavArgs =
        AddressSearchScreenComposeNavArgs(
            StringNavTypes.navType.safeGet("id", bundle) as String?,
            StringNavTypes.navType.safeGet("address", bundle) as String?,
            DefaultConfig.defaultConfig.safeGet("isDeeplink", bundle) as Boolean?
                ?: throw RuntimeException("'isDeeplink' argument is not mandatory and not nullable but was not present!"),
            DefaultConfig.defaultConfig.safeGet("isPreview", bundle) as Boolean?
                ?: throw RuntimeException("'isPreview' argument is not mandatory and not nullable but was not present!")
            )

    override operator fun invoke(navArgs: AddressSearchScreenComposeNavArgs): Direction =
        createRoute(navArgs.id, navArgs.address, navArgs.isDeeplink, navArgs.isPreview)

    /**
     * Defaults give id and address null and both flags false; each value passes through its nav
     * type serializer so nulls and special characters survive the route string.
     */
    fun createRoute(
        id: String? = null,
        address: String? = null,
        isDeeplink: Boolean = false,
        isPreview: Boolean = false
    ): Direction = Direction(
        "$BASE_ROUTE?" + "id=" + StringNavType.serializeValue("id", id)
                + "&address=" + StringNavType.serializeValue("address", address)
                + "&isDeeplink=" + DefaultConfig.defaultConfig.serializeValue(isDeeplink)
                + "&isPreview=" + DefaultConfig.defaultConfig.serializeValue(isPreview)
    )

    override fun toString(): String = "AddressSearchScreenComposeDestination"
}
