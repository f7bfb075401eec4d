package com.belretec.messenger.support
import com.ramcosta.composedestinations.spec.DestinationStyle
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import no.norsatix.tienda.feature.shoplist.ShoplistAddToScreenKt

/**
 * Navigation destination for the add-to-shopping-list screen; its only argument is the integer
 * productId.
 */
public object ShoplistAddToScreenDestination : TypedDestinationSpec<ShoplistAddToScreenArgs> {
    const val BASE_ROUTE: String = "shoplist_add_to_screen"
    /**
     * The placeholder has to match the argument name used in arguments and argsFrom.
     */
    const val ROUTE: String = "shoplist_add_to_screen/{productId}"

    @JvmField
    val ANIMATION: ScreenStyle = DestinationStyle.Default

    override val animation: ScreenStyle
        get() {
            return ANIMATION
        }

    override val arguments: List<NamedNavArgument>
        get() {
            return ListUtils.singleList(NavArgumentFactory.navArgument("productId", NavArgConfigLambda(15)))
        }

    override val baseRoute: String
        get() {
            return BASE_ROUTE
        }

    override val deepLinks: List<NavDeepLink>
        get() {
            return emptyList()
        }

    override val route: String
        get() {
            return ROUTE
        }

    override fun Content(scope: NavDestinationScope, composer: UiComposer) {
        val xn = composer as UiComposerImpl
        xn.startReplaceGroup(702407467)
        // The two nulls and the final 12 leave optional parameters at their defaults.
        ShoplistAddToScreenKt.ShoplistAddToScreen(
            ((scope.navArgsLazy as LazyValue).value as ShoplistAddToScreenArgs).productId,
            scope.destinationsNavigator,
            null,
            null,
            xn,
            0,
            12,
        )
        xn.endGroup(false)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): ShoplistAddToScreenArgs = argsFrom(savedStateHandle.toArgsBundle())


    override fun argsFrom(bundle: Bundle?): ShoplistAddToScreenArgs {
        // A missing productId fails fast rather than opening the screen without a product.
        val integer: Int = IntArgType.instance.safeGet("productId", bundle) as Int?
            ?: throw RuntimeException("'productId' argument is mandatory, but was not present!")
        return ShoplistAddToScreenArgs(integer)
    }

    public fun buildRoute(productId: Int): SimpleNavigationTarget {
        val s: String = IntArgType.instance.serializeValue(productId)
        // Builds the route as base route plus a slash and the serialized id, for example
        // "shoplist_add_to_screen/42" for id 42.
        return InlineHelpers.buildTarget(StringBuilder(), BASE_ROUTE, "/", s)
    }

    public override fun invoke(navArgs: ShoplistAddToScreenArgs): Direction {
        return buildRoute(navArgs.productId)
    }

    public override fun toString(): String {
        return "ShoplistAddToScreenDestination"
    }
}
