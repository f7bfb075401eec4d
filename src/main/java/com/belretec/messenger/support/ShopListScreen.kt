/*
 * Describes the shop list destination for Compose Destinations: its route, single int argument,
 * transition and content. invoke turns an analytics screen resource id into a route, and argsFrom
 * reads it back from a Bundle or SavedStateHandle. Content passes it with the navigator to the
 * feature screen.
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
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.shoplist.ShopListScreen as ShopListScreenContent

/**
 * Defaults to the shop list's analytics string resource id, matching the default of invoke.
 */
data class ShopListScreenDestinationNavArgs(
    val analyticsScreen: Int = R.string.analytics_screen_shop_list,
)

object ShopListScreen : TypedDestinationSpec<ShopListScreenDestinationNavArgs> {
    override val baseRoute: String = "shop_list_screen"

    /**
     * The only argument is a query parameter, so the path is always shop_list_screen followed by
     * ?analyticsScreen=.
     */
    override val route: String = "$baseRoute?analyticsScreen={analyticsScreen}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("analyticsScreen") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<ShopListScreenDestinationNavArgs>.Content() {
        ShopListScreenContent(destinationsNavigator, navArgs.analyticsScreen)
    }

    /**
     * A bundle without analyticsScreen throws RuntimeException; the data class default is not
     * applied here.
     */
    override fun argsFrom(bundle: Bundle?): ShopListScreenDestinationNavArgs {
        val analyticsScreen = intNavType.safeGet(bundle, "analyticsScreen")
            ?: throw RuntimeException("'analyticsScreen' argument is not mandatory and not nullable but was not present!")
        return ShopListScreenDestinationNavArgs(analyticsScreen)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): ShopListScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Unpacks the args and delegates to the operator invoke, so both build the same route string.
     */
    override fun invoke(navArgs: ShopListScreenDestinationNavArgs): Direction = with(navArgs) { invoke(analyticsScreen) }

    operator fun invoke(
        analyticsScreen: Int = R.string.analytics_screen_shop_list,
    ): Direction = Direction("$baseRoute?analyticsScreen=${intNavType.serializeValue(analyticsScreen)}")

    override fun toString(): String = "ShopListScreenDestination"
}
