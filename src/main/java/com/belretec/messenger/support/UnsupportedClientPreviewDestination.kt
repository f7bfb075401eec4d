package com.belretec.messenger.support
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.UnsupportedClientPreviewScreen

public object UnsupportedClientPreviewDestination : DirectionDestinationSpec {
    public override val baseRoute: String = "unsupported_client_preview_screen"
    /**
     * The route pattern takes isFullScreen as a query argument; buildRoute fills it in.
     */
    public override val route: String = "unsupported_client_preview_screen?isFullScreen={isFullScreen}"
    public override val arguments: List<NamedNavArgument>
        get() = ListSupport.listOf(KoinHolder2.namedArgument("isFullScreen", ArgumentSetup(14)))
    public override val deepLinks: List<NavDeepLink>
        get() = emptyList()
    public override val style: DestinationStyle = DetailTransition

    @Composable
    public override fun DestinationScope<Unit>.Content() {
        // The nav args are read lazily from the destination destinationsNavigator and must be of this
        // destination's args type.
        val navArgs = (lazyNavArgs as LazyValue).value as UnsupportedClientPreviewScreenDestinationNavArgs
        UnsupportedClientPreviewScreen(navArgs.isFullScreen)
    }

    public override fun argsFrom(navBackStackEntry: Bundle?): Any? {
        // The argument must be present; a missing value stops with an exception and is never given
        // a default.
        val isFullScreen = BooleanArgType.instance.get("isFullScreen", navBackStackEntry) as Boolean?
        if (isFullScreen == null) {
            throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        } else {
            return UnsupportedClientPreviewScreenDestinationNavArgs(isFullScreen)
        }
    }

    public override fun invoke(navArgs: Any?): Direction {
        val args = navArgs as UnsupportedClientPreviewScreenDestinationNavArgs
        return this.buildRoute(args.isFullScreen)
    }

    public fun buildRoute(isFullScreen: Boolean): NavigationRoute {
        val encoded = BooleanArgType.instance.encodeToRoute(isFullScreen)
        // Example: buildRoute(true) joins the base route, "?isFullScreen=" and the encoded true.
        return RouteSupport.join(StringBuilder(), baseRoute, "?isFullScreen=", encoded)
    }

    public override fun toString(): String {
        return "UnsupportedClientPreviewScreenDestination"
    }
}
