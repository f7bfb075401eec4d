/*
 * Navigation destination for the address search screen, giving its route pattern, four typed
 * arguments, transition style and the composable it shows. invoke encodes the arguments into the
 * query string. On arrival, argsFrom reads them back from a Bundle or SavedStateHandle, and
 * Content passes them with the navigator to AddressSearchScreenCompose. The placeholder names in
 * route, the navArgument names and the keys read in argsFrom must match, or the strings arrive as
 * null and the flags make argsFrom throw.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.address.AddressSearchScreenCompose

/**
 * These defaults match those of invoke, so an empty NavArgs and a bare invoke() describe the same
 * route: id and address are null and both flags are false.
 */
data class AddressSearchScreenComposeNavArgs(
    val id: String? = null,
    val address: String? = null,
    val isDeeplink: Boolean = false,
    val isPreview: Boolean = false,
)

object AddressSearchScreenComposeDestination : TypedDestinationSpec<AddressSearchScreenComposeNavArgs> {
    override val baseRoute: String = "address_search_screen_compose"

    override val route: String = "$baseRoute?id={id}&address={address}&isDeeplink={isDeeplink}&isPreview={isPreview}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("id") {
                type = stringNavType
                nullable = true
            },
            navArgument("address") {
                type = stringNavType
                nullable = true
            },
            navArgument("isDeeplink") {
                type = booleanNavType
            },
            navArgument("isPreview") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<AddressSearchScreenComposeNavArgs>.Content() {
        AddressSearchScreenCompose(destinationsNavigator, navArgs.id, navArgs.address, navArgs.isDeeplink, navArgs.isPreview)
    }

    override fun argsFrom(bundle: Bundle?): AddressSearchScreenComposeNavArgs {
        val id = stringNavType.safeGet(bundle, "id")
        val address = stringNavType.safeGet(bundle, "address")
        // When safeGet returns null for a flag, argsFrom throws instead of using the false default
        // of the NavArgs class. id and address are allowed to come back null.
        val isDeeplink = booleanNavType.safeGet(bundle, "isDeeplink")
            ?: throw RuntimeException("'isDeeplink' argument is not mandatory and not nullable but was not present!")
        val isPreview = booleanNavType.safeGet(bundle, "isPreview")
            ?: throw RuntimeException("'isPreview' argument is not mandatory and not nullable but was not present!")
        return AddressSearchScreenComposeNavArgs(id, address, isDeeplink, isPreview)
    }

    /**
     * Converts the saved state to a Bundle first, so both entry points share one parsing path and
     * raise the same errors.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): AddressSearchScreenComposeNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: AddressSearchScreenComposeNavArgs): Direction = with(navArgs) { invoke(id, address, isDeeplink, isPreview) }

    /**
     * Fills the route placeholders in the same order. Each value is serialized by the nav type
     * declared for it in arguments, which is also the type argsFrom reads it back with.
     */
    operator fun invoke(
        id: String? = null,
        address: String? = null,
        isDeeplink: Boolean = false,
        isPreview: Boolean = false,
    ): Direction = Direction("$baseRoute?id=${stringNavType.serializeValue(id)}&address=${stringNavType.serializeValue(address)}&isDeeplink=${booleanNavType.serializeValue(isDeeplink)}&isPreview=${booleanNavType.serializeValue(isPreview)}")

    override fun toString(): String = "AddressSearchScreenComposeDestination"
}
