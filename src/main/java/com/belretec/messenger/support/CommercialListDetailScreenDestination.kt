package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.navigation.model.CommercialListParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.commerciallist.ui.CommercialListDetailScreen

object CommercialListDetailScreenDestination : TypedDestinationSpec<CommercialListDetailScreenDestinationNavArgs> {

    /**
     * Used as the prefix when concrete routes are built. It must match the start of route.
     */
    override val baseRoute = "commercial_list_detail_screen"

    /**
     * The placeholders {param} and {screenName} must match the names declared in arguments and
     * read in argsFrom.
     */
    override val route = "commercial_list_detail_screen/{param}?screenName={screenName}"

    /**
     * Builds a concrete route, for example
     * "commercial_list_detail_screen/<encoded>?screenName=<encoded>".
     */
    fun buildRoute(param: CommercialListParam, screenName: Int): Direction {
        val paramType = CommercialListHolder.commercialListType
        // A null param is encoded as a marker string rather than by serializing it.
        val encodedParam = if (param == null) "%02null%03" else ParamEncoder.encode(paramType.serializer.serialize(param))
        val encodedScreenName = ScreenNameTypes.encode(screenName)
        return Direction("$baseRoute/$encodedParam?screenName=$encodedScreenName")
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            NavArgumentFactory.create("param", NavArgumentConfig(18)),
            NavArgumentFactory.create("screenName", NavArgumentConfig(19)),
        )
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    @Composable
    override fun DestinationScope<CommercialListDetailScreenDestinationNavArgs>.Content() {
        val screenArgs = argsHolder.value as CommercialListDetailScreenDestinationNavArgs
        CommercialListDetailScreen(screenArgs.param, destinationsNavigator, screenArgs.screenName)
    }

    /**
     * Both arguments are required. If either is missing from the bundle, this throws
     * RuntimeException.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): CommercialListDetailScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): CommercialListDetailScreenDestinationNavArgs {
        return CommercialListDetailScreenDestinationNavArgs(
            param = CommercialListHolder.commercialListType.get("param", bundle)
                ?: throw RuntimeException("'param' argument is mandatory, but was not present!"),
            screenName = ScreenNameTypes.get("screenName", bundle)
                ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        )
    }

    override fun transition(): TransitionSpec<*>? {
        return DetailTransition
    }

    /**
     * Rebuilds the route from args, so navArgs round-trips through buildRoute and argsFrom.
     */
    override fun invoke(navArgs: CommercialListDetailScreenDestinationNavArgs): Direction {
        return buildRoute(navArgs.param, navArgs.screenName)
    }

    override fun toString(): String {
        return "CommercialListDetailScreenDestination"
    }
}
