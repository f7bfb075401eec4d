/*
 * Describes the navigation destination for the category list: a route template with a required
 * param path segment and two query arguments, the nav types of those arguments, decoding of them
 * from a Bundle or SavedStateHandle, and encoding of values into a Direction. Content hands the
 * decoded arguments and the destinations navigator to the screen composable. Argument names must
 * match across route, arguments, argsFrom and invoke, since each of them looks the values up by
 * string.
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
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.CategoryListParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.products.category.CategoryListScreen as CategoryListScreenContent

object CategoryListScreen : TypedDestinationSpec<CategoryListScreenNavArgs> {
    override val baseRoute: String = "category_list_screen"

    /**
     * Placeholders in braces are filled by invoke; param is part of the path, while screenName and
     * isFullScreen travel as query parameters.
     */
    override val route: String = "$baseRoute/{param}?screenName={screenName}&isFullScreen={isFullScreen}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("param") {
                type = categoryListParamNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
            navArgument("isFullScreen") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<CategoryListScreenNavArgs>.Content() {
        CategoryListScreenContent(navArgs.param, destinationsNavigator, navArgs.screenName, navArgs.isFullScreen)
    }

    /**
     * Every argument must be present or a RuntimeException is thrown. This includes screenName and
     * isFullScreen, whose defaults apply only when invoke builds a route, not when one is read
     * back.
     */
    override fun argsFrom(bundle: Bundle?): CategoryListScreenNavArgs {
        val param = categoryListParamNavType.safeGet(bundle, "param")
            ?: throw RuntimeException("'param' argument is mandatory but was not present!")
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return CategoryListScreenNavArgs(param, screenName, isFullScreen)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): CategoryListScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Routes through the operator invoke below, so serialization is written in one place.
     */
    override fun invoke(navArgs: CategoryListScreenNavArgs): Direction = with(navArgs) { invoke(param, screenName, isFullScreen) }

    /**
     * Example: invoke(p) gives category_list_screen/<serialized p>?screenName=<serialized id of
     * R.string.analytics_screen_product_category>&isFullScreen=false.
     */
    operator fun invoke(
        param: CategoryListParam,
        screenName: Int = R.string.analytics_screen_product_category,
        isFullScreen: Boolean = false,
    ): Direction = Direction("$baseRoute/${categoryListParamNavType.serializeValue(param)}?screenName=${intNavType.serializeValue(screenName)}&isFullScreen=${booleanNavType.serializeValue(isFullScreen)}")

    override fun toString(): String = "CategoryListScreenDestination"
}
