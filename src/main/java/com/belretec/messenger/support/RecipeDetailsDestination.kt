/*
 * Defines the navigation destination for the recipe detail screen. The route template carries the
 * serialized recipe as a path segment and screenName as a query parameter, and arguments gives
 * each its nav type. invoke and buildRoute fill the template by serializing both values, and
 * argsFrom reads them back from a Bundle or a SavedStateHandle. Content renders the screen with
 * the parsed arguments and the destination's navigator.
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
import no.norsatix.tienda.app.navigation.model.RecipeDetail
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.recipe.detail.RecipeDetailsScreen

object RecipeDetailsDestination : TypedDestinationSpec<RecipeDetailsScreenDestinationNavArgs> {
    override val baseRoute: String = "recipe_details_screen"

    /**
     * The placeholder names must match the navArgument names and the bundle keys read in argsFrom.
     */
    override val route: String = "$baseRoute/{args}?screenName={screenName}"

    override val style: DestinationStyle = DetailTransition

    /**
     * The getter builds a new list on every access.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("args") {
                type = recipeDetailNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<RecipeDetailsScreenDestinationNavArgs>.Content() {
        RecipeDetailsScreen(navArgs.args, destinationsNavigator, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): RecipeDetailsScreenDestinationNavArgs {
        // Both keys must produce a value; if either is absent, a RuntimeException is thrown rather
        // than a default being used.
        val args = recipeDetailNavType.safeGet(bundle, "args")
            ?: throw RuntimeException("'args' argument is mandatory but was not present!")
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return RecipeDetailsScreenDestinationNavArgs(args, screenName)
    }

    /**
     * Turns the handle into a bundle and reuses the bundle path, so both entry points apply the
     * same checks.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): RecipeDetailsScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Unpacks the argument object into the operator invoke below.
     */
    override fun invoke(navArgs: RecipeDetailsScreenDestinationNavArgs): Direction = with(navArgs) { invoke(args, screenName) }

    /**
     * screenName defaults to the analytics string resource id, so a call with only a recipe yields
     * baseRoute, then the serialized recipe, then ?screenName= followed by that id.
     */
    operator fun invoke(
        args: RecipeDetail,
        screenName: Int = R.string.analytics_screen_recipe_detail,
    ): Direction = Direction("$baseRoute/${recipeDetailNavType.serializeValue(args)}?screenName=${intNavType.serializeValue(screenName)}")

    /**
     * The direction for a recipe; callers that build a Navigation.Direction use this name.
     */
    fun buildRoute(
        args: RecipeDetail,
        screenName: Int = R.string.analytics_screen_recipe_detail,
    ): Direction = invoke(args, screenName)

    /**
     * Fixed name used when the destination is printed.
     */
    override fun toString(): String = "RecipeDetailsScreenDestination"
}
