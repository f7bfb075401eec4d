/*
 * Declares the navigation destination for the all-recipes screen. It takes an optional text filter
 * and a required integer screen name as query arguments. invoke fills the route template to build
 * a Direction. On arrival, argsFrom reads the values back from a Bundle or SavedStateHandle into
 * AllRecipesNavArgs, which Content hands to the feature composable.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.feature.recipe.allrecipes.AllRecipesScreen as AllRecipesScreenContent

object AllRecipesScreen : TypedDestinationSpec<AllRecipesNavArgs> {
    override val baseRoute: String = "all_recipes_screen"

    /**
     * The placeholders must match the argument names declared below and read in argsFrom, or the
     * values are not bound.
     */
    override val route: String = "$baseRoute?initialFilter={initialFilter}&screenName={screenName}"

    override val style: DestinationStyle = DestinationStyle.Default

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("initialFilter") {
                type = stringNavType
                // A missing filter reaches the screen as null.
                nullable = true
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<AllRecipesNavArgs>.Content() {
        AllRecipesScreenContent(navArgs.initialFilter, destinationsNavigator, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): AllRecipesNavArgs {
        val initialFilter = stringNavType.safeGet(bundle, "initialFilter")
        // screenName has no default in its declaration, so a bundle without it raises an exception
        // instead of falling back to a value.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return AllRecipesNavArgs(initialFilter, screenName)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): AllRecipesNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: AllRecipesNavArgs): Direction = with(navArgs) { invoke(initialFilter, screenName) }

    operator fun invoke(
        initialFilter: String?,
        screenName: Int = R.string.analytics_screen_recipes_all,
    ): Direction = Direction("$baseRoute?initialFilter=${stringNavType.serializeValue(initialFilter)}&screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "AllRecipesScreenDestination"
}
