/*
 * Navigation destination for the map screen with four arguments: a display name and a point as
 * path segments, and two flags as query parameters. invoke serializes the values into a route that
 * follows the template, and argsFrom reads them back from a bundle or from saved state. Content
 * renders the screen with the parsed arguments and the navigator. Every argument must be present
 * when reading, and a missing one throws.
 */
package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import com.mapbox.geojson.Point
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.address.MapScreen

object MapScreenDestination : TypedDestinationSpec<MapScreenDestinationNavArgs> {
    override val baseRoute = "map_screen"
    /**
     * The placeholder names here, the argument names declared below and the keys read in argsFrom
     * must stay identical.
     */
    override val route = "$baseRoute/{addressDisplayName}/{point}?isFullScreen={isFullScreen}&isFlowRoot={isFlowRoot}"
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("addressDisplayName") { type = stringNavType },
            navArgument("point") { type = pointNavType },
            navArgument("isFullScreen") { type = booleanNavType },
            navArgument("isFlowRoot") { type = booleanNavType }
        )

    @Composable
    override fun DestinationScope<MapScreenDestinationNavArgs>.Content() {
        with(navArgs) {
            MapScreen(addressDisplayName, point, destinationsNavigator, isFullScreen, isFlowRoot)
        }
    }

    /**
     * Converts the saved state into a bundle, so both entry points share one parsing path.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): MapScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * A null result from safeGet throws for every argument, including both flags, so callers must
     * always supply all four.
     */
    override fun argsFrom(bundle: Bundle?): MapScreenDestinationNavArgs =
        MapScreenDestinationNavArgs(
   			 addressDisplayName = stringNavType.safeGet(bundle, "addressDisplayName") ?:
    			 	throw RuntimeException("'addressDisplayName' argument is mandatory, but was not present!"),
   			 point = pointNavType.safeGet(bundle, "point") ?:
    			 	throw RuntimeException("'point' argument is mandatory, but was not present!"),
   			 isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen") ?:
    			 	throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!"),
   			 isFlowRoot = booleanNavType.safeGet(bundle, "isFlowRoot") ?:
    			 	throw RuntimeException("'isFlowRoot' argument is not mandatory and not nullable but was not present!")
        )

    override fun invoke(navArgs: MapScreenDestinationNavArgs): Direction =
        invoke(navArgs.addressDisplayName, navArgs.point, navArgs.isFullScreen, navArgs.isFlowRoot)

    /**
     * For example, a name, a point, true and false produce
     * map_screen/{name}/{point}?isFullScreen={flag}&isFlowRoot={flag}, with each placeholder
     * filled by the serialized value.
     */
    operator fun invoke(addressDisplayName: String, point: Point, isFullScreen: Boolean, isFlowRoot: Boolean): Direction {
        val addressDisplayNameArg = stringNavType.serializeValue("addressDisplayName", addressDisplayName)
        val pointArg = pointNavType.serializeValue(point)
        val isFullScreenArg = booleanNavType.serializeValue(isFullScreen)
        val isFlowRootArg = booleanNavType.serializeValue(isFlowRoot)

        return Direction("$baseRoute/$addressDisplayNameArg/$pointArg?isFullScreen=$isFullScreenArg&isFlowRoot=$isFlowRootArg")
    }

    /**
     * Screen transitions use the detail transition style.
     */
    override val style: DestinationStyle= DetailTransition

    override fun toString(): String = "MapScreenDestination"
}
