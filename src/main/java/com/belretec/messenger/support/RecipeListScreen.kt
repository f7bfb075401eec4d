/*
 * Navigation destination for the recipe list. It defines a route with a path argument, param, and
 * a query argument, screenName. It reads both values back from a Bundle or a SavedStateHandle. It
 * builds Direction strings by serializing both values into the same pattern. Content passes the
 * parsed arguments and the navigator to the recipe list composable.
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
import no.norsatix.tienda.app.navigation.model.RecipeList
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.recipe.list.RecipeListScreen as RecipeListScreenContent

object RecipeListScreen : TypedDestinationSpec<RecipeListScreenDestinationNavArgs> {
    override val baseRoute: String = "recipe_list_screen"

    /**
     * The placeholders must match the names declared in arguments and the keys read in argsFrom,
     * or argument parsing fails.
     */
    override val route: String = "$baseRoute/{param}?screenName={screenName}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("param") {
                type = recipeListNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<RecipeListScreenDestinationNavArgs>.Content() {
        RecipeListScreenContent(navArgs.param, destinationsNavigator, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): RecipeListScreenDestinationNavArgs {
        val param = recipeListNavType.safeGet(bundle, "param")
            ?: throw RuntimeException("'param' argument is mandatory but was not present!")
        // screenName has a default only in invoke, so a bundle without it still throws here.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return RecipeListScreenDestinationNavArgs(param, screenName)
    }

    /**
     * Converts saved state to a bundle so both sources share one parsing path.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): RecipeListScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: RecipeListScreenDestinationNavArgs): Direction = with(navArgs) { invoke(param, screenName) }

    operator fun invoke(
        param: RecipeList,
        screenName: Int = R.string.analytics_screen_recipe_list,
    ): Direction = Direction("$baseRoute/${recipeListNavType.serializeValue(param)}?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "RecipeListScreenDestination"
}
