package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import no.norsatix.tienda.feature.products.fullscreen.FullScreenImageScreen

object FullScreenImageScreenDestination : TypedDestinationSpec<FullScreenImageScreenNavArgs> {
    /**
     * imageUrl is a path segment and isFullScreen a query parameter; buildRoute must produce the
     * same shape.
     */
    override val route: String = "full_screen_image_screen/{imageUrl}?isFullScreen={isFullScreen}"
    override val baseRoute: String = "full_screen_image_screen"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            KoinHolder2.namedArgument(
                "imageUrl",
                ArgumentSetup(12)
            ),
            KoinHolder2.namedArgument(
                "isFullScreen",
                ArgumentSetup(13)
            ),
        )

    override val deepLinks: List<NavDeepLink> = listOf()

    @Composable
    override fun DestinationScope<FullScreenImageScreenNavArgs>.Content() {
        val navArgs = (navArgsHolder as LazyValue).value as FullScreenImageScreenNavArgs
        FullScreenImageScreen(
            imageUrl = navArgs.imageUrl,
            navigator = destinationsNavigator,
            isFullScreen = navArgs.isFullScreen,
        )
    }

    override fun argsFrom(
        navBackStackEntry: Bundle,
    ): FullScreenImageScreenNavArgs {
        // Both values are read into nullable locals first; each missing argument throws before the
        // final non-null assertions run.
        var imageUrl : String? = null
        var isFullScreen : Boolean? = null
        (StringArgType.instance.getString(
            "imageUrl",
            navBackStackEntry
        ) as String?)?.let {
            imageUrl = it
        } ?: throw RuntimeException(
            "'imageUrl' argument is mandatory, but was not present!"
        )

        (DefaultConfig.defaultConfig.getBoolean(
            "isFullScreen",
            navBackStackEntry
        ) as Boolean?)?.let {
            isFullScreen = it
        } ?: throw RuntimeException(
            "'isFullScreen' argument is not mandatory and not " +
                    "nullable but was not present!"
        )

        return FullScreenImageScreenNavArgs(
            imageUrl = imageUrl!!,
            isFullScreen = isFullScreen!!,
        )
    }

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    override fun invoke(navArgs: FullScreenImageScreenNavArgs): RouteTarget =
        buildRoute(navArgs.imageUrl, navArgs.isFullScreen)

    fun buildRoute(
        imageUrl: String,
        isFullScreen: Boolean,
    ): Direction {
        var route = baseRoute
        // The URL is serialized before it goes into the path, so characters like slashes do not
        // split the route.
        route += "/${StringArgEncoding.serializeString("imageUrl", imageUrl)}"
        DefaultConfig.defaultConfig.serialize(isFullScreen)
            .let { isFullScreenNavArg ->
                route += "?isFullScreen=$isFullScreenNavArg"
            }
        return Direction(route = route)
    }

    override fun toString(): String = "FullScreenImageScreenDestination"
}
