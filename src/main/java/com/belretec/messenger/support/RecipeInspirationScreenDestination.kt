package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import no.norsatix.tienda.app.transition.RootTransition
import no.norsatix.tienda.feature.recipe.inspiration.RecipeInspirationScreen

object RecipeInspirationScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "recipe_inspiration_screen"
    /**
     * The route declares screenName as a query argument, matching the pattern that createRoute
     * fills in.
     */
    override val route: String = "recipe_inspiration_screen?screenName={screenName}"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navArgs = entry.navArgs
        val screenName = (navArgs.value as RecipeInspirationScreenNavArgs).screenName
        RecipeInspirationScreen(
            Logger3.resolveViewModel(entry.viewModelOwner(), RecipeInspirationViewModel::class, EmptyCreationExtras),
            Logger3.resolveViewModel(entry.viewModelOwner(), HomeViewModel::class, EmptyCreationExtras),
            Logger3.resolveViewModel(entry.viewModelOwner(), ScreenViewModel::class, EmptyCreationExtras),
            entry.destinationsNavigator,
            screenName
        )
    }

    override val style: DestinationStyle = RootTransition

    /**
     * The argument is declared non-null, so a bundle without screenName fails here instead of
     * producing a null screen name.
     */
    override fun argsFrom(bundle: Bundle?): Any {
        val argumentValue0: Int? = IntArgType.get("screenName", bundle)
        return RecipeInspirationScreenNavArgs(
            argumentValue0 ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        )
    }

    /**
     * Builds the concrete route, e.g. screenName 3 gives "recipe_inspiration_screen?screenName=3"
     * if the serializer writes the plain number.
     */
    public fun createRoute(screenName: Int): NavigationRoute {
        val serializedScreenName: String = IntArgType.serializeValue(screenName)
        return NavigationRoute("$baseRoute?screenName=$serializedScreenName")
    }

    /**
     * This destination can only be reached by in-app navigation, never by deep link.
     */
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = listOf(KoinHolder2.navArgument("screenName") { type = IntArgType })

    override fun toString(): String = "RecipeInspirationScreenDestination"

    /**
     * Rebuilds the route from nav args; any object other than RecipeInspirationScreenNavArgs
     * throws ClassCastException.
     */
    override fun invoke(navArgs: Any): Direction {
        return createRoute(screenName = (navArgs as RecipeInspirationScreenNavArgs).screenName)
    }
}
