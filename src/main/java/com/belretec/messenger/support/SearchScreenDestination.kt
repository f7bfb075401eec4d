/*
 * Declares the search screen as a typed navigation destination with two query arguments, a
 * screen-name resource id and a `SearchParam`. `invoke` serializes arguments into a concrete
 * route, and `argsFrom` rebuilds `SearchScreenArgs` from a bundle or saved state. `Content`
 * renders the screen with a back navigator that returns a `ProductListItem`.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.SearchParam
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.search.SearchScreen

/**
 * These defaults match the `invoke` defaults, so both routes to a Direction agree.
 */
data class SearchScreenArgs(
    val screenName: Int = R.string.analytics_screen_categories,
    val param: SearchParam = SearchParam(),
)

/**
 * Shared by the argument list, parsing and serialization, so one NavType encodes and decodes
 * `param`.
 */
val searchParamNavType = parcelableNavType<SearchParam>()

/**
 * Product search; a product picked from the results goes back to the caller as the result.
 */
object SearchScreenDestination : TypedDestinationSpec<SearchScreenArgs> {
    override val baseRoute: String = "search_screen"

    /**
     * The placeholders must match the argument names declared in `arguments`.
     */
    override val route: String = "$baseRoute?screenName={screenName}&param={param}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("screenName") {
                type = intNavType
            },
            navArgument("param") {
                type = searchParamNavType
            },
        )

    @Composable
    override fun DestinationScope<SearchScreenArgs>.Content() {
        // The result navigator's NavType must match the type the caller expects back.
        SearchScreen(resultBackNavigator<ProductListItem>(productListItemNavType), destinationsNavigator, navArgs.screenName, navArgs.param)
    }

    /**
     * A missing argument throws instead of falling back to the defaults.
     */
    override fun argsFrom(bundle: Bundle?): SearchScreenArgs {
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        val param = searchParamNavType.safeGet(bundle, "param")
            ?: throw RuntimeException("'param' argument is not mandatory and not nullable but was not present!")
        return SearchScreenArgs(screenName, param)
    }

    /**
     * Saved state goes through the same bundle parsing.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): SearchScreenArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Delegates to the operator so route building lives in one place.
     */
    override fun invoke(navArgs: SearchScreenArgs): Direction = with(navArgs) { invoke(screenName, param) }

    /**
     * Both values are serialized with the same NavTypes used for parsing, e.g. the defaults yield
     * `search_screen?screenName=…&param=…` filled in from those defaults.
     */
    operator fun invoke(
        screenName: Int = R.string.analytics_screen_categories,
        param: SearchParam = SearchParam(),
    ): Direction = Direction("$baseRoute?screenName=${intNavType.serializeValue(screenName)}&param=${searchParamNavType.serializeValue(param)}")

    /**
     * Gives a fixed name instead of the default object string.
     */
    override fun toString(): String = "SearchScreenDestination"
}
