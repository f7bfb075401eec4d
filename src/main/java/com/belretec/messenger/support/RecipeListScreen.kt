package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.navigation.model.RecipeList
import no.norsatix.tienda.app.transition.DetailTransition

object RecipeListScreen : TypedDestinationSpec<RecipeListScreenDestinationNavArgs> {
    const val BASE_ROUTE = "recipe_list_screen"
    /**
     * The RecipeList goes in the path segment and screenName in the query; createRoute must build
     * routes of this shape.
     */
    const val ROUTE_PATTERN = "recipe_list_screen/{param}?screenName={screenName}"

    @Composable
    override fun DestinationScope<RecipeListScreenDestinationNavArgs>.Content() {
        // navArgsHolder is expected to be a LazyValue holding RecipeListScreenDestinationNavArgs;
        // any other type makes these casts throw.
        val args = (navArgsHolder as LazyValue<*>).value as RecipeListScreenDestinationNavArgs
        no.norsatix.tienda.feature.recipe.list.RecipeListScreen(
            args.recipeList,
            destinationsNavigator,
            args.screenName
        )
    }

    override val arguments: List<NamedNavArgument>
        get() {
            return listOf<NamedNavArgument>(
                KoinHolder2.namedArgument("param", ArgumentProvider(15)),
                KoinHolder2.namedArgument("screenName", ArgumentProvider(16))
            )
        }
    override val baseRoute: String
        get() {
            return BASE_ROUTE
        }
    override val deepLinks: List<NavDeepLink>
        get() {
            return emptyList()
        }
    override val route: String
        get() = ROUTE_PATTERN

    override fun invoke(navArgs: RecipeListScreenDestinationNavArgs): Direction {
        return createRoute(navArgs.recipeList, navArgs.screenName)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): RecipeListScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())


    override fun argsFrom(bundle: Bundle?): RecipeListScreenDestinationNavArgs {
        // Both arguments are required: if either cannot be read from the bundle, argsFrom throws
        // instead of falling back to a default.
        val recipeList = RecipeListSchemas.recipeListSchema.readArg("param", bundle) as RecipeList?
            ?: throw RuntimeException("'param' argument is mandatory, but was not present!")

        val screenName = SchedulerDefaults.DEFAULT.readArg("screenName", bundle) as Int?
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")

        return RecipeListScreenDestinationNavArgs(recipeList = recipeList, screenName = screenName)
    }

    fun createRoute(param: RecipeList, screenName: Int): Direction {
        val encodedPath0 =
            if (param == null) "%02null%03"
            else RouteEncoder.encode(RecipeListSchemas.recipeListSchema.serializer.encodeValue(param))

        val encodedQuery0 =
            SchedulerDefaults.DEFAULT.encodeInt(screenName)

        // The builder stops at "?screenName=" and the encoded int is passed in separately, giving
        // "recipe_list_screen/<encoded list>?screenName=<encoded int>".
        return ComposerUpdater.appendAndCreateLabel(
            encodedQuery0,
            StringBuilder().apply {
                append(BASE_ROUTE)
                append("/")
                append(encodedPath0)
                append("?screenName=")
            }
        )
    }

    override val style: DestinationStyle
        get() = DetailTransition

    override fun toString(): String = "RecipeListScreenDestination"
}
