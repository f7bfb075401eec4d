package com.belretec.messenger.support
import com.ramcosta.composedestinations.spec.DestinationStyle
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.Direction
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.SearchParam
import no.norsatix.tienda.feature.search.SearchScreen

public object SearchScreenDestination : TypedDestinationSpec<SearchScreenArgs> {
    public override val baseRoute: String = "search_screen"

    /**
     * The placeholders in the route must match the argument names declared in arguments and read
     * in argsFrom.
     */
    override val route: String = ComposerUpdater.concat("search_screen", "?screenName={screenName}&param={param}")

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            KoinHolder2.navArgument("screenName") { type = SchedulerDefaults.DEFAULT },
            KoinHolder2.navArgument("param") { type = SearchParamNavTypes.navType }
        )

    override val deepLinks: List<NavDeepLink> = emptyList()

    @JvmStatic
    public operator fun invoke(
        screenName: Int = R.string.analytics_screen_categories,
        param: SearchParam = SearchParam()
    ): Direction {
        val screenNameValue = SchedulerDefaults.DEFAULT.serializeValue(screenName)
        // Encoded so that characters in the serialized param cannot break the query string.
        val encodedParam = UrlCodec.encode(SearchParamNavTypes.navType.serializer.serialize(param))

        val builder = StringBuilder()
        // This must produce the same shape as route, with the placeholders replaced by values.
        StringBuilderUtils.appendAll(builder, baseRoute, "?screenName=", screenNameValue, "&param=")
        return ComposerUpdater.appendAndCreateLabel(encodedParam, builder)
    }

    public override fun Content(v: ComposeNavBackStackEntry, composer: Composer) {
        val composerImpl = composer as ComposerImpl
        // startReplaceGroup and end must stay paired on every path through Content.
        composerImpl.startReplaceGroup(-202541745)
        val args = (v.navArgs as LazyValue).value as SearchScreenArgs
        val screenName = args.screenName
        SearchScreen(
            Logger3.dependencies(
                v,
                DependencyConfig.none,
                composerImpl,
                0
            ),
            v.destinationsNavigator,
            screenName,
            args.param,
            null,
            null,
            null,
            null,
            composerImpl,
            0,
            240
        )
        composerImpl.end(false)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): SearchScreenArgs = argsFrom(savedStateHandle.toArgsBundle())


    public override fun argsFrom(bundle: Bundle?): SearchScreenArgs {
        // Both arguments are required. A missing value throws instead of falling back to the
        // invoke defaults.
        val screenName = SchedulerDefaults.DEFAULT.get("screenName", bundle) as Int?
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        val param = SearchParamNavTypes.navType.get("param", bundle) as SearchParam?
            ?: throw RuntimeException("'param' argument is not mandatory and not nullable but was not present!")
        return SearchScreenArgs(screenName, param)
    }

    public override fun transition(): TransitionSpec = DestinationStyle.Default

    override fun invoke(navArgs: SearchScreenArgs): Direction {
        // Delegates to the other invoke, so both entry points build routes identically.
        return invoke(navArgs.screenName, navArgs.param)
    }

    override fun toString(): String = "SearchScreenDestination"
}
