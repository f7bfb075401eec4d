/*
 * Declares the home tab destination. Its single optional int argument carries the string resource
 * id used as the screen's name. The route key screenName, the argument declaration, argsFrom and
 * invoke must all agree on that name.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.RootTransition
import no.norsatix.tienda.feature.home.HomeScreen

/**
 * The property is named screenNameRes, while the route key is screenName.
 */
data class HomeScreenDestinationNavArgs(
    val screenNameRes: Int = R.string.analytics_screen_home,
)

/**
 * The Home tab (HomeScreen).
 */
object HomeTabScreen : TypedDestinationSpec<HomeScreenDestinationNavArgs> {
    override val baseRoute: String = "home_screen"

    /**
     * As a query parameter, screenName may be left out of a route entirely.
     */
    override val route: String = "$baseRoute?screenName={screenName}"

    override val style: DestinationStyle = RootTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("screenName") {
                type = intNavType
                // the bottom bar navigates to the bare route, so the tab's screen name comes from here
                defaultValue = R.string.analytics_screen_home
            },
        )

    @Composable
    override fun DestinationScope<HomeScreenDestinationNavArgs>.Content() {
        HomeScreen(destinationsNavigator, navArgs.screenNameRes)
    }

    override fun argsFrom(bundle: Bundle?): HomeScreenDestinationNavArgs {
        // Because a default is declared, a bundle from the bare route still holds the id. The
        // throw is reached only when the key is truly absent.
        val screenNameRes = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return HomeScreenDestinationNavArgs(screenNameRes)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): HomeScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: HomeScreenDestinationNavArgs): Direction = with(navArgs) { invoke(screenNameRes) }

    /**
     * For example, invoke() builds home_screen?screenName= followed by the home string's resource
     * id as decimal text.
     */
    operator fun invoke(
        screenNameRes: Int = R.string.analytics_screen_home,
    ): Direction = Direction("$baseRoute?screenName=${intNavType.serializeValue(screenNameRes)}")

    /**
     * Debug output shows HomeScreenDestination rather than the object's name.
     */
    override fun toString(): String = "HomeScreenDestination"
}
