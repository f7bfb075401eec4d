package com.belretec.messenger.support
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.shoplist.ShopListSearchScreen

object ShopListSearchDestination : TypedDestinationSpec<ShopListNavArgs> {
    override val baseRoute: String = "shop_list_search_screen"
    override val route: String = "shop_list_search_screen/{param}"
    private val transition: DetailTransition = DetailTransition

    @JvmStatic
    fun buildRoute(param: ShopListParam): NavigationRoute {
        // For example, an encoded param of "x" gives the route "shop_list_search_screen/x", which
        // matches the {param} pattern.
        val encoded = ShopListRouteCodec.INSTANCE.encode(param)
        return SharedHelpers.routeOf(StringBuilder(), baseRoute, "/", encoded)
    }

    @Composable
    override fun DestinationScope<ShopListNavArgs>.Content() {
        // The nav args are read lazily from the holder; the cast fails if it holds anything other
        // than ShopListNavArgs.
        ShopListSearchScreen(
            (navArgs as ShopListNavArgs).param,
            backStackEntry()
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): ShopListNavArgs = argsFrom(savedStateHandle.toArgsBundle())


    override fun argsFrom(bundle: Bundle?): ShopListNavArgs {
        // A missing or unreadable param throws instead of opening the screen with no list.
        val param = ShopListRouteCodec.INSTANCE.readFromBundle("param", bundle) as ShopListParam?
        if (param == null) {
            throw RuntimeException("'param' argument is mandatory, but was not present!")
        }
        return ShopListNavArgs(param)
    }

    override val style: DestinationStyle
        get() = transition

    override val arguments: List<NamedNavArgument>
        get() = ListUtils.singletonListOf(ComposeUtils.navArgument("param", NavArgTypeFactory(12)))

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun invoke(navArgs: ShopListNavArgs): Direction {
        return buildRoute(navArgs.param)
    }

    override fun toString(): String {
        return "ShopListSearchScreenDestination"
    }
}
