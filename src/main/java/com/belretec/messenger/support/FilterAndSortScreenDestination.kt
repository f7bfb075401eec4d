/*
 * Declares the navigation destination for FilterAndSortScreen, which takes a required
 * FilterContext enum in the path and an Int screenName in the query. invoke builds the route
 * string from typed values, and argsFrom reads the same two values back from a Bundle or a
 * SavedStateHandle. Both sides go through filterContextNavType and intNavType, so the serialized
 * and parsed forms match.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.feature.products.filter.FilterContext
import no.norsatix.tienda.feature.products.filter.filterandsort.FilterAndSortScreen

/**
 * This one enum nav type serves the argument declaration, the parsing and the serialization alike.
 */
val filterContextNavType = DestinationsEnumNavType(FilterContext::class.java)

object FilterAndSortScreenDestination : TypedDestinationSpec<FilterAndSortScreenDestinationNavArgs> {
    override val baseRoute: String = "filter_and_sort_screen"

    // The placeholders must keep the names used in arguments and argsFrom, or argsFrom finds no
    // value and throws.
    override val route: String = "$baseRoute/{filterContext}?screenName={screenName}"

    override val style: DestinationStyle = DestinationStyle.Default

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("filterContext") {
                type = filterContextNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<FilterAndSortScreenDestinationNavArgs>.Content() {
        FilterAndSortScreen(navArgs.filterContext, destinationsNavigator, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): FilterAndSortScreenDestinationNavArgs {
        val filterContext = filterContextNavType.safeGet(bundle, "filterContext")
            ?: throw RuntimeException("'filterContext' argument is mandatory but was not present!")
        // A missing screenName also throws here; the default below applies only when a Direction
        // is built through invoke.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return FilterAndSortScreenDestinationNavArgs(filterContext, screenName)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): FilterAndSortScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: FilterAndSortScreenDestinationNavArgs): Direction = with(navArgs) { invoke(filterContext, screenName) }

    // For example, invoke(ctx) yields filter_and_sort_screen/<serialized
    // ctx>?screenName=<analytics_screen_sorting id>, where the default is a string resource id
    // passed as an Int.
    operator fun invoke(
        filterContext: FilterContext,
        screenName: Int = R.string.analytics_screen_sorting,
    ): Direction = Direction("$baseRoute/${filterContextNavType.serializeValue(filterContext)}?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "FilterAndSortScreenDestination"
}
