package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.navigation.model.RecipeDetail
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.recipe.detail.RecipeDetailsScreen

object RecipeDetailsDestination : TypedDestinationSpec<RecipeDetailsNavArgs> {
    /**
     * The base route without arguments.
     */
    const val BASE_ROUTE: String = "recipe_details_screen"

    /**
     * The fully decorated route string for this destination.
     */
    const val ROUTE: String = "recipe_details_screen/{args}?screenName={screenName}"

    /**
     * Call this method if you want to navigate to this destination with the parameters needed by this destination.
     */
    @JvmStatic
    fun buildRoute(args: RecipeDetail, screenName: Int): Direction {
        // A null args is encoded as a fixed null marker instead of a serialized value.
        val navType = RecipeDetailArgumentTypes.recipeDetailType
        val args1 = if (args == null) {
            "%02null%03"
        } else {
            RouteEncoding.encode(navType.serializer.serialize(args))
        }
        val screenName1 = IntArgumentType.INSTANCE.serializeValue(screenName)
        val builder = StringBuilder()
        // The route ends with "?screenName=", and the serialized screenName is appended after it,
        // matching ROUTE's placeholders.
        StringBuilderAppends.appendAll(builder, BASE_ROUTE, "/", args1, "?screenName=")
        return NavigationTargets.fromBuilder(screenName1, builder)
    }

    override val baseRoute: String get() = BASE_ROUTE

    override val route: String get() = ROUTE

    /**
     * Argument order matches the placeholders in ROUTE: args, then screenName.
     */
    override val arguments: List<NamedNavArgument> get() = listOf(
        NavArguments.navArgument("args", NavArgumentConfigurer(11)),
        NavArguments.navArgument("screenName", NavArgumentConfigurer(12)),
    )

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    @Composable
    override fun DestinationScope<RecipeDetailsNavArgs>.Content() {
        // navArgsHolder must be a LazyValue holding RecipeDetailsNavArgs, or the cast fails.
        val args1 = (navArgsHolder as LazyValue<*>).getValue() as RecipeDetailsNavArgs
        RecipeDetailsScreen(args1.recipeDetail, destinationsNavigator, args1.screenName)
    }

    val DETAIL_TRANSITION: DetailTransition = DetailTransition

    /**
     * Both arguments must be present in the bundle; either being absent throws a RuntimeException.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): RecipeDetailsNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): RecipeDetailsNavArgs {
        val recipeDetail = when (val argument = RecipeDetailArgumentTypes.recipeDetailType.get("args", bundle) as RecipeDetail?) {
            null -> throw RuntimeException("'args' argument is mandatory, but was not present!")
            else -> argument
        }
        val screenName = when (val argument = IntArgumentType.INSTANCE.get("screenName", bundle) as Int?) {
            null -> throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
            else -> argument
        }
        return RecipeDetailsNavArgs(recipeDetail, screenName)
    }

    override fun toString(): String = "RecipeDetailsScreenDestination"

    override fun getEnterTransition(): DetailTransition =
        DETAIL_TRANSITION

    override fun invoke(navArgs: RecipeDetailsNavArgs): Direction =
        buildRoute(navArgs.recipeDetail, navArgs.screenName)
}
