package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.app.transition.DetailTransition
import com.belretec.messenger.support.ShopListDetailScreen

object ShopListDetailScreen : TypedDestinationSpec<ShopListDetailNavArgs> {

    override val baseRoute: String = "shop_list_detail_screen"
    /**
     * param is a path segment and screenName is a query value. The names must match those in
     * arguments and argsFrom.
     */
    override val route: String = "shop_list_detail_screen/{param}?screenName={screenName}"

    override val arguments: List<NamedNavArgument>
        get() = CollectionHelpers.listOf(
            arrayOf(
                KoinHolder2.navArgument("param", NavArgumentSetup(4)),
                KoinHolder2.navArgument(
                    "screenName", NavArgumentSetup(5)
                )
            )
        )

    @Composable
    override fun DestinationScope<ShopListDetailNavArgs>.Content() {
        // lazyComponent must hold ShopListDetailNavArgs, or the cast throws.
        val args = (lazyComponent as LazyValue).value
        val navArgs = args as ShopListDetailNavArgs
        val param: ShopListParam = navArgs.param
        val scope = destinationsNavigator
        val defaultSettings = DefaultConfig.defaultConfig
        val koinScope = Logger3.createRecipient(this, defaultSettings)
        val viewModelStoreOwner = getNavBackStackEntry()
        val qualifier = ReflectionSupport.factory.kotlinClassOf(ShopListResult::class.java)
        // The same default config serves as both the destinationsNavigator setting and the view model qualifier.
        val viewModelQualifier = defaultSettings
        val viewModel = Logger3.createResultHandler(viewModelStoreOwner, qualifier, viewModelQualifier)
        ShopListDetailScreen(param, destinationsNavigator, koinScope, viewModel, navArgs.screenName)
    }

    /**
     * Throws if either argument is missing. screenName is required too, even though it is a query
     * value.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ShopListDetailNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): Any? {
        val type = ShopListNavTypes.SHOP_LIST_TYPE
        val param = type.safeGet("param", bundle) as ShopListParam?
        if (param != null) {
            val defaultValue = SchedulerDefaults.DEFAULT
            val screenName = defaultValue.safeGet("screenName", bundle) as Int?
            if (screenName != null) {
                return ShopListDetailNavArgs(param, screenName)
            }
            throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        }
        throw RuntimeException("'param' argument is mandatory, but was not present!")
    }

    val transition: TransitionSpec = DetailTransition

    /**
     * Builds baseRoute + "/" + serialized param + "?screenName=" + serialized screenName, the same
     * shape as route.
     */
    fun buildRoute(param: ShopListParam, screenName: Int): Direction {
        val type = ShopListNavTypes.SHOP_LIST_TYPE
        var str = type.serializeValue(param)
        val defaultValue = SchedulerDefaults.DEFAULT
        val value2 = defaultValue.serializeValue(screenName)
        val stringBuilder = StringBuilder()
        stringBuilder.append(baseRoute)
        stringBuilder.append("/")
        stringBuilder.append(str)
        stringBuilder.append("?screenName=")
        return ComposerUpdater.appendAndCreateLabel(value2, stringBuilder)
    }

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun style(): TransitionSpec = transition
    override fun toString(): String = "ShopListDetailScreenDestination"

    /**
     * Any other argument type throws ClassCastException.
     */
    override fun invoke(args: Any): Direction {
        val navArgs = args as ShopListDetailNavArgs
        return buildRoute(navArgs.param, navArgs.screenName)
    }
}
