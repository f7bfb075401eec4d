/*
 * Declares the navigation destination for the full-screen image screen, whose route carries
 * imageUrl as a path segment and isFullScreen as a query parameter. argsFrom reads the arguments
 * back from a bundle or saved state, and Content hands them to FullScreenImageScreen. invoke
 * builds a Direction by serializing the values into the same route shape.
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
import no.norsatix.tienda.feature.products.fullscreen.FullScreenImageScreen

data class FullScreenImageScreenNavArgs(
    val imageUrl: String,
    val isFullScreen: Boolean = true,
)

object FullScreenImageScreenDestination : TypedDestinationSpec<FullScreenImageScreenNavArgs> {
    override val baseRoute: String = "full_screen_image_screen"

    /**
     * The placeholder names must match the navArgument names below, because the arguments are
     * looked up in the bundle by those keys.
     */
    override val route: String = "$baseRoute/{imageUrl}?isFullScreen={isFullScreen}"

    override val style: DestinationStyle = DestinationStyle.Default

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("imageUrl") {
                type = stringNavType
            },
            navArgument("isFullScreen") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<FullScreenImageScreenNavArgs>.Content() {
        FullScreenImageScreen(imageUrl = navArgs.imageUrl, navigator = navController, showControls = navArgs.isFullScreen)
    }

    /**
     * Both keys must be present in the bundle; a missing one throws RuntimeException rather than
     * falling back to a default.
     */
    override fun argsFrom(bundle: Bundle?): FullScreenImageScreenNavArgs {
        val imageUrl = stringNavType.safeGet(bundle, "imageUrl")
            ?: throw RuntimeException("'imageUrl' argument is mandatory but was not present!")
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return FullScreenImageScreenNavArgs(imageUrl, isFullScreen)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): FullScreenImageScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: FullScreenImageScreenNavArgs): Direction = with(navArgs) { invoke(imageUrl, isFullScreen) }

    /**
     * For example, invoke(url) without a flag yields the base route, a slash, the serialized url,
     * then ?isFullScreen= and the serialized true.
     */
    operator fun invoke(
        imageUrl: String,
        isFullScreen: Boolean = true,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue(imageUrl)}?isFullScreen=${booleanNavType.serializeValue(isFullScreen)}")

    override fun toString(): String = "FullScreenImageScreenDestination"
}
