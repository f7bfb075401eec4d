/*
 * Navigation destination for the shop list search screen, carrying a single ShopListParam as one
 * path segment. Direction building serializes the param into the route with shopListParamNavType.
 * argsFrom reads it back with the same nav type, either from a Bundle or from a SavedStateHandle
 * first converted to one. Content passes the parsed param and the navigator to
 * ShopListSearchScreen.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.shoplist.ShopListSearchScreen

object ShopListSearchDestination : TypedDestinationSpec<ShopListSearchScreenDestinationNavArgs> {
    override val baseRoute: String = "shop_list_search_screen"

    override val route: String = "$baseRoute/{param}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("param") {
                type = shopListParamNavType
            },
        )

    @Composable
    override fun DestinationScope<ShopListSearchScreenDestinationNavArgs>.Content() {
        ShopListSearchScreen(navArgs.param, destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?): ShopListSearchScreenDestinationNavArgs {
        // When safeGet yields null, navigation fails fast with RuntimeException instead of
        // building args without a param.
        val param = shopListParamNavType.safeGet(bundle, "param")
            ?: throw RuntimeException("'param' argument is mandatory but was not present!")
        return ShopListSearchScreenDestinationNavArgs(param)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): ShopListSearchScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: ShopListSearchScreenDestinationNavArgs): Direction = with(navArgs) { invoke(param) }

    /**
     * Builds a route such as shop_list_search_screen/<serialized param>, matching the {param}
     * placeholder in route so argsFrom can read it back.
     */
    operator fun invoke(
        param: ShopListParam,
    ): Direction = Direction("$baseRoute/${shopListParamNavType.serializeValue(param)}")

    override fun toString(): String = "ShopListSearchScreenDestination"
}
