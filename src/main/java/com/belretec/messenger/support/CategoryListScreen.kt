package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.CategoryListParam
import no.norsatix.tienda.app.transition.DetailTransition

object CategoryListScreen : TypedDestinationSpec<CategoryListScreenNavArgs> {

    override val baseRoute = "category_list_screen"

    /**
     * buildRoute must fill these placeholders in this order. param is a path segment; screenName
     * and isFullScreen are query arguments.
     */
    override val route: String = "$baseRoute/{param}?screenName={screenName}&isFullScreen={isFullScreen}"

    override val style: DestinationStyle = DetailTransition

    fun buildRoute(
        param: CategoryListParam,
        screenName: Int = R.string.analytics_screen_product_category,
        isFullScreen: Boolean = false
    ): Direction {

        val navType = CustomNavTypes.categoryListParam
        val paramValue = if (param == null) {
            navType.javaClass
            "%02null%03"
        } else {
            // The param is serialized by its nav type and then encoded so it fits in one path
            // segment.
            RouteEncoder.encode(navType.serializer.serialize(param))
        }
        // Values go through the same nav types that argsFrom reads with, so they round-trip.
        val screenNameValue = IntResNavType.instance.toRouteValue(screenName)
        val fullScreenValue = BooleanNavType.instance.toRouteValue(isFullScreen)
        val builder = StringBuilder()
        // For example, "category_list_screen/<encoded param>?screenName=<id>&isFullScreen=false".
        StringConcatHelper.appendAll(builder, baseRoute, "/", paramValue, "?screenName=")
        return ComposerUpdater.appendAndBuild(builder, screenNameValue, "&isFullScreen=", fullScreenValue)
    }

    override val deepLinks: List<NavDeepLink> = emptyList()

    @Composable
    override fun DestinationScope<CategoryListScreenNavArgs>.Content() {
        // The cast throws ClassCastException if lazyComponent holds anything other than these nav
        // args.
        val value = (lazyComponent as ValueHolder<*>).value as CategoryListScreenNavArgs
        no.norsatix.tienda.feature.products.category.CategoryListScreen(
            value.param,
            destinationsNavigator,
            value.screenName,
            value.isFullScreen
        )
    }

    /**
     * Throws RuntimeException if any of the three arguments is absent from the bundle, including
     * screenName and isFullScreen, which have defaults in buildRoute.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): CategoryListScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): CategoryListScreenNavArgs {
        val param = CustomNavTypes.categoryListParam.readArgument("param", bundle) as CategoryListParam?
        if (param == null) {
            throw RuntimeException("'param' argument is mandatory, but was not present!")
        }
        val integer = IntResNavType.instance.readArgument("screenName", bundle) as Int?
        if (integer == null) {
            throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        }
        val intValue: Int = integer
        val fullScreen = BooleanNavType.instance.readArgument("isFullScreen", bundle) as Boolean?
        if (fullScreen == null) {
            throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        }
        val booleanValue: Boolean = fullScreen
        return CategoryListScreenNavArgs(
            param = param,
            screenName = intValue,
            isFullScreen = booleanValue
        )
    }

    /**
     * These names must match the route placeholders and the keys read in argsFrom.
     */
    override val arguments: List<NamedNavArgument>
        get() = ListUtils.of(
            arrayOf(
                KoinHolder2.argument("param", ArgumentConfigLambda(28)),
                KoinHolder2.argument(
                    "screenName",
                    ArgumentConfigLambda(29)
                ),
                KoinHolder2.argument(
                    "isFullScreen",
                    ComposableLambda3(0)
                )
            )
        )

    /**
     * Turns parsed nav args back into a route with the same three values.
     */
    override fun invoke(navArgs: CategoryListScreenNavArgs): NavRoute {
        return buildRoute(navArgs.param, navArgs.screenName, navArgs.isFullScreen)
    }

    override fun toString(): String {
        return "CategoryListScreenDestination"
    }
}
