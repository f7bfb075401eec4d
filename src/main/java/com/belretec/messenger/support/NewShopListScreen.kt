/*
 * Describes the navigation destination that shows ShoplistModifyScreen with a detail transition.
 * It takes a ShopListParam as a path segment and a screenName int as a query parameter. invoke
 * writes both values into the route, and argsFrom reads them back from the arguments bundle or
 * from saved state.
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
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.shoplist.ShoplistModifyScreen

/**
 * Creates or edits a shopping list (ShoplistModifyScreen).
 */
object NewShopListScreen : TypedDestinationSpec<ShopListModifyScreenDestinationNavArgs> {
    override val baseRoute: String = "shop_list_modify_screen"

    /**
     * param is a path segment and screenName a query value, and invoke must write them in this
     * same shape.
     */
    override val route: String = "$baseRoute/{param}?screenName={screenName}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("param") {
                // shopListParamNavType turns the ShopListParam into its route text in invoke and
                // reads it back in argsFrom.
                type = shopListParamNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<ShopListModifyScreenDestinationNavArgs>.Content() {
        ShoplistModifyScreen(navArgs.param, destinationsNavigator, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): ShopListModifyScreenDestinationNavArgs {
        val param = shopListParamNavType.safeGet(bundle, "param")
            ?: throw RuntimeException("'param' argument is mandatory but was not present!")
        // invoke always writes screenName, using its default when the caller gives none, so a
        // route built by invoke always carries it; any other absence still throws here.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return ShopListModifyScreenDestinationNavArgs(param, screenName)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): ShopListModifyScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: ShopListModifyScreenDestinationNavArgs): Direction = with(navArgs) { invoke(param, screenName) }

    operator fun invoke(
        param: ShopListParam,
        screenName: Int = R.string.analytics_screen_shop_new_list,
    ): Direction = Direction("$baseRoute/${shopListParamNavType.serializeValue(param)}?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "ShopListModifyScreenDestination"
}
