/*
 * Describes the navigation destination for the recipe inspiration screen, whose one argument is an
 * Int screen name, by default a string resource id. Routes are the base route plus a screenName
 * query parameter. argsFrom reads that parameter back from a bundle or from saved state, and
 * invoke turns arguments into a Direction. Content hands the screen name, the navigator and result
 * recipients for three other destinations to the screen.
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
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.RootTransition
import no.norsatix.tienda.feature.recipe.inspiration.RecipeInspirationScreen

data class RecipeInspirationScreenNavArgs(
    val screenName: Int = R.string.analytics_screen_recipes,
)

object RecipeInspirationScreenDestination : TypedDestinationSpec<RecipeInspirationScreenNavArgs> {
    override val baseRoute: String = "recipe_inspiration_screen"

    override val route: String = "$baseRoute?screenName={screenName}"

    override val style: DestinationStyle = RootTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("screenName") {
                type = intNavType
                // the bottom bar navigates to the bare route, so the tab's screen name comes from here
                defaultValue = R.string.analytics_screen_recipes
            },
        )

    @Composable
    override fun DestinationScope<RecipeInspirationScreenNavArgs>.Content() {
        // Each result recipient receives Boolean results from the named destination, decoded with
        // booleanNavType.
        RecipeInspirationScreen(resultRecipient<DinnerBuilderScreenDestination, Boolean>(booleanNavType), resultRecipient<ListToDinnerImporterScreenDestination, Boolean>(booleanNavType), resultRecipient<ShopListDetailScreen, Boolean>(booleanNavType), destinationsNavigator, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): RecipeInspirationScreenNavArgs {
        // Throws RuntimeException when no screenName value comes back from the bundle.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return RecipeInspirationScreenNavArgs(screenName)
    }

    /**
     * Converts saved state to a bundle and reuses the bundle path, so both paths share the same
     * missing-argument error.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): RecipeInspirationScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: RecipeInspirationScreenNavArgs): Direction = with(navArgs) { invoke(screenName) }

    /**
     * Calling this with no argument puts the default resource id in the query, the same default
     * that arguments declares.
     */
    operator fun invoke(
        screenName: Int = R.string.analytics_screen_recipes,
    ): Direction = Direction("$baseRoute?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "RecipeInspirationScreenDestination"
}
