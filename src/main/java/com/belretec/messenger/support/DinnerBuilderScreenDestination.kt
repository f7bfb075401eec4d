/*
 * Navigation destination for the dinner builder screen. The route pattern has a required path
 * argument, param, and two optional query arguments. invoke builds a concrete Direction by
 * serializing values into that pattern. argsFrom reads the values back from a Bundle or a
 * SavedStateHandle into DinnerBuilderScreenDestinationNavArgs. Content passes them to
 * DinnerBuilderScreen, together with a navigator and a navigator for returning a Boolean result.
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
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.DinnerBuilderParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.recipe.dinnerBuilder.DinnerBuilderScreen

/**
 * These defaults match the defaults of the operator invoke, so a Direction built without the
 * optional values decodes to the same args.
 */
data class DinnerBuilderScreenDestinationNavArgs(
    val param: DinnerBuilderParam,
    val screenName: Int = R.string.analytics_screen_recipe_dinner_builder,
    val isFlowRoot: Boolean = false,
)

/**
 * Declared once at top level, so the argument list, argsFrom and invoke all use the same nav type
 * for param.
 */
val dinnerBuilderParamNavType: DinnerBuilderParamNavType = DinnerBuilderRoute.dinnerBuilderRoute

object DinnerBuilderScreenDestination : TypedDestinationSpec<DinnerBuilderScreenDestinationNavArgs> {
    override val baseRoute: String = "dinner_builder_screen"

    /**
     * With the defaults, a route looks like dinner_builder_screen/<serialized
     * param>?screenName=<serialized id>&isFlowRoot=false.
     */
    override val route: String = "$baseRoute/{param}?screenName={screenName}&isFlowRoot={isFlowRoot}"

    override val style: DestinationStyle = DetailTransition

    /**
     * This is a getter, so every read builds a new list.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("param") {
                type = dinnerBuilderParamNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
            navArgument("isFlowRoot") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<DinnerBuilderScreenDestinationNavArgs>.Content() {
        // The Boolean result navigator sends a result back to whichever screen navigated here.
        DinnerBuilderScreen(navArgs.param, destinationsNavigator, resultBackNavigator<Boolean>(booleanNavType), navArgs.screenName, navArgs.isFlowRoot)
    }

    override fun argsFrom(bundle: Bundle?): DinnerBuilderScreenDestinationNavArgs {
        // A missing param throws because it has no default. screenName and isFlowRoot also throw
        // when absent, so the bundle must contain them even though the route marks them as
        // optional query values.
        val param = dinnerBuilderParamNavType.safeGet(bundle, "param")
            ?: throw RuntimeException("'param' argument is mandatory but was not present!")
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        val isFlowRoot = booleanNavType.safeGet(bundle, "isFlowRoot")
            ?: throw RuntimeException("'isFlowRoot' argument is not mandatory and not nullable but was not present!")
        return DinnerBuilderScreenDestinationNavArgs(param, screenName, isFlowRoot)
    }

    /**
     * Converts the saved state to a bundle, then reuses the bundle parser above.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): DinnerBuilderScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Unpacks the args and calls the operator invoke below, so both paths build the same route
     * string.
     */
    override fun invoke(navArgs: DinnerBuilderScreenDestinationNavArgs): Direction = with(navArgs) { invoke(param, screenName, isFlowRoot) }

    /**
     * Each value goes through the serializeValue of its nav type, so the route can be decoded by
     * the same types in argsFrom.
     */
    operator fun invoke(
        param: DinnerBuilderParam,
        screenName: Int = R.string.analytics_screen_recipe_dinner_builder,
        isFlowRoot: Boolean = false,
    ): Direction = Direction("$baseRoute/${dinnerBuilderParamNavType.serializeValue(param)}?screenName=${intNavType.serializeValue(screenName)}&isFlowRoot=${booleanNavType.serializeValue(isFlowRoot)}")

    override fun toString(): String = "DinnerBuilderScreenDestination"
}
