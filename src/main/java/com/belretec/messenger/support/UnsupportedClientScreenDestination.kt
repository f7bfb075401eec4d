/*
 * Defines the navigation destination for the unsupported-client screen, which carries one Boolean
 * argument, isFullScreen. invoke builds a Direction by writing the argument into the route's query
 * string. On arrival, argsFrom reads the value back from a Bundle or SavedStateHandle, and Content
 * passes it to the screen along with the navigator.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.feature.unsupported.UnsupportedClientScreen

data class UnsupportedClientScreenArgs(
    val isFullScreen: Boolean = true,
)

object UnsupportedClientScreenDestination : TypedDestinationSpec<UnsupportedClientScreenArgs> {
    override val baseRoute: String = "unsupported_client_screen"

    /**
     * The {isFullScreen} placeholder must match the argument name declared in arguments and read
     * in argsFrom.
     */
    override val route: String = "$baseRoute?isFullScreen={isFullScreen}"

    override val style: DestinationStyle = DestinationStyle.Default

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isFullScreen") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<UnsupportedClientScreenArgs>.Content() {
        UnsupportedClientScreen(destinationsNavigator, navArgs.isFullScreen)
    }

    override fun argsFrom(bundle: Bundle?): UnsupportedClientScreenArgs {
        // Although UnsupportedClientScreenArgs defaults to true, a missing value here throws
        // instead of using that default.
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return UnsupportedClientScreenArgs(isFullScreen)
    }

    /**
     * Converting the handle to a Bundle means both entry points share one parsing path and the
     * same missing-argument check.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): UnsupportedClientScreenArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: UnsupportedClientScreenArgs): Direction = with(navArgs) { invoke(isFullScreen) }

    /**
     * For example, invoke(false) gives the base route followed by isFullScreen= and
     * booleanNavType's serialized form of false.
     */
    operator fun invoke(
        isFullScreen: Boolean = true,
    ): Direction = Direction("$baseRoute?isFullScreen=${booleanNavType.serializeValue(isFullScreen)}")

    override fun toString(): String = "UnsupportedClientScreenDestination"
}
