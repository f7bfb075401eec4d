/*
 * Navigation destination for the unsupported-client preview screen with one boolean argument,
 * isFullScreen, carried as a route query parameter. invoke serializes the flag into a Direction's
 * route. argsFrom parses it back from a Bundle or SavedStateHandle and fails when it is absent.
 * Content passes the parsed value to the screen.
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
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.UnsupportedClientPreviewScreen

object UnsupportedClientPreviewDestination : TypedDestinationSpec<UnsupportedClientPreviewScreenDestinationNavArgs> {
    override val baseRoute: String = "unsupported_client_preview_screen"

    /**
     * The {isFullScreen} placeholder lets the navigation library match the route and extract the
     * query value.
     */
    override val route: String = "$baseRoute?isFullScreen={isFullScreen}"

    override val style: DestinationStyle = DetailTransition

    /**
     * The getter builds a new list on each read.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isFullScreen") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<UnsupportedClientPreviewScreenDestinationNavArgs>.Content() {
        UnsupportedClientPreviewScreen(navArgs.isFullScreen)
    }

    override fun argsFrom(bundle: Bundle?): UnsupportedClientPreviewScreenDestinationNavArgs {
        // A missing argument throws even though invoke defaults to true, so only routes that carry
        // the value can be parsed.
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return UnsupportedClientPreviewScreenDestinationNavArgs(isFullScreen)
    }

    /**
     * The saved state is converted to a bundle, so both sources share one parsing path.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): UnsupportedClientPreviewScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: UnsupportedClientPreviewScreenDestinationNavArgs): Direction = with(navArgs) { invoke(isFullScreen) }

    operator fun invoke(
        isFullScreen: Boolean = true,
    ): Direction = Direction("$baseRoute?isFullScreen=${booleanNavType.serializeValue(isFullScreen)}")

    override fun toString(): String = "UnsupportedClientPreviewScreenDestination"
}
