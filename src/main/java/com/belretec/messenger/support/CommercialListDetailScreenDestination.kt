/*
 * Describes a navigation destination for the commercial list detail screen: a route template with
 * one path parameter and one query argument, plus the type of each argument. argsFrom reads the
 * arguments back from a Bundle or a SavedStateHandle. The invoke operators work the other way,
 * serializing arguments into a concrete route that fits the template.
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
import no.norsatix.tienda.app.navigation.model.CommercialListParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.commerciallist.ui.CommercialListDetailScreen

object CommercialListDetailScreenDestination : TypedDestinationSpec<CommercialListDetailScreenDestinationNavArgs> {
    override val baseRoute: String = "commercial_list_detail_screen"

    /**
     * These placeholders must keep the same names as the keys in arguments and argsFrom, or the
     * values will not be found.
     */
    override val route: String = "$baseRoute/{param}?screenName={screenName}"

    override val style: DestinationStyle = DetailTransition

    /**
     * The getter builds a new list each time it is read.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("param") {
                type = commercialListParamNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<CommercialListDetailScreenDestinationNavArgs>.Content() {
        CommercialListDetailScreen(navArgs.param, destinationsNavigator, navArgs.screenName)
    }

    /**
     * Both keys are required here, so a missing value for either one throws, even though
     * screenName has a default in invoke.
     */
    override fun argsFrom(bundle: Bundle?): CommercialListDetailScreenDestinationNavArgs {
        val param = commercialListParamNavType.safeGet(bundle, "param")
            ?: throw RuntimeException("'param' argument is mandatory but was not present!")
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return CommercialListDetailScreenDestinationNavArgs(param, screenName)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): CommercialListDetailScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: CommercialListDetailScreenDestinationNavArgs): Direction = with(navArgs) { invoke(param, screenName) }

    /**
     * Example: invoke(p) with no screenName gives "commercial_list_detail_screen/<serialized
     * p>?screenName=<id>", where the id defaults to this screen's analytics string resource.
     */
    operator fun invoke(
        param: CommercialListParam,
        screenName: Int = R.string.analytics_screen_commercial_list_detail,
    ): Direction = Direction("$baseRoute/${commercialListParamNavType.serializeValue(param)}?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "CommercialListDetailScreenDestination"
}
