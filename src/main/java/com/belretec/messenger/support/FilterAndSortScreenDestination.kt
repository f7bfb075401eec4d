package com.belretec.messenger.support
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.products.filter.FilterContext
import no.norsatix.tienda.feature.products.filter.filterandsort.FilterAndSortScreen

object FilterAndSortScreenDestination : TypedDestinationSpec<FilterAndSortNavArgs> {
    override val baseRoute: String = "filter_and_sort_screen"
    override val route: String = "filter_and_sort_screen/{filterContext}?screenName={screenName}"
    override val style: DestinationStyle = DestinationStyle.Default

    /**
     * The context goes in the path and screenName in the query, matching the route template
     * placeholders.
     */
    fun createRoute(filterContext: FilterContext, screenName: Int): RouteTarget {
        val filterContextValue = filterContextNavType.serialize(filterContext)
        val screenNameValue = IntArgType.serialize(screenName)
        return RouteTarget("$baseRoute/$filterContextValue?screenName=$screenNameValue")
    }

    @Composable
    override fun DestinationScope<FilterAndSortNavArgs>.Content() {
        val args = navArgs
        FilterAndSortScreen(args.filterContext, destinationsNavigator, args.screenName)
    }

    /**
     * Both arguments are required here; screenName is declared in the query but must still be
     * present, or the read throws.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): FilterAndSortNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): FilterAndSortNavArgs {
        val filterContext = filterContextNavType.readFrom("filterContext", bundle)
            ?: throw RuntimeException("'filterContext' argument is mandatory, but was not present!")
        val screenName = IntArgType.readFrom("screenName", bundle)
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return FilterAndSortNavArgs(filterContext, screenName)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            Helpers.namedArgument("filterContext", ArgumentSetup(6)),
            Helpers.namedArgument("screenName", ArgumentSetup(7))
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * Navigating rebuilds the concrete route from the arguments, so it must stay in step with
     * argsFrom.
     */
    override fun invoke(navArgs: FilterAndSortNavArgs): Direction {
        return createRoute(navArgs.filterContext, navArgs.screenName)
    }

    override fun toString(): String = "FilterAndSortScreenDestination"
}
