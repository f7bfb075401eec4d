/*
 * Defines the navigation destination for the shop-list detail screen: route pattern, argument
 * types, transition style, rebuilding arguments from a Bundle or SavedStateHandle, and building a
 * Direction to it. param is a path segment and screenName a query parameter; invoke serialises
 * both with the same nav types that arguments declares and argsFrom reads, so the three must stay
 * in step. Content hands the parsed arguments, the navigator, a Boolean result back-navigator and
 * a Boolean result recipient for the dinner-builder destination to the screen composable.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.shoplist.ShopListDetailScreen as ShopListDetailScreenContent

object ShopListDetailScreen : TypedDestinationSpec<ShopListDetailNavArgs> {
    override val baseRoute: String = "shop_list_detail_screen"

    /**
     * The placeholder names must match those in arguments and in argsFrom; renaming one alone
     * breaks argument parsing.
     */
    override val route: String = "$baseRoute/{param}?screenName={screenName}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("param") {
                type = shopListParamNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<ShopListDetailNavArgs>.Content() {
        ShopListDetailScreenContent(navArgs.param, destinationsNavigator, resultBackNavigator<Boolean>(booleanNavType), resultRecipient<DinnerBuilderScreenDestination, Boolean>(booleanNavType), navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): ShopListDetailNavArgs {
        // A missing param throws, so every route to this screen must carry it.
        val param = shopListParamNavType.safeGet(bundle, "param")
            ?: throw RuntimeException("'param' argument is mandatory but was not present!")
        // screenName has a default only in invoke; the Bundle must still hold it, and Directions
        // built by invoke always include it.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return ShopListDetailNavArgs(param, screenName)
    }

    /**
     * Converts the handle to a Bundle and reuses the same checks.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ShopListDetailNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Delegates to the operator below, so both ways of navigating build identical routes.
     */
    override fun invoke(navArgs: ShopListDetailNavArgs): Direction = with(navArgs) { invoke(param, screenName) }

    operator fun invoke(
        param: ShopListParam,
        screenName: Int = R.string.analytics_screen_shop_list_detail,
    ): Direction = Direction("$baseRoute/${shopListParamNavType.serializeValue(param)}?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "ShopListDetailScreenDestination"
}
