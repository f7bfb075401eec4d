package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import androidx.compose.runtime.Composable
import android.os.Bundle
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.webview.ui.WebViewScreen as WebViewScreenContent

public object WebViewScreen : TypedDestinationSpec<WebViewScreenDestinationNavArgs> {
    public override val baseRoute: String = "web_view_screen"

    /**
     * args is a path segment and screenName is a query parameter. buildRoute has to emit both in
     * this shape for argsFrom to parse them.
     */
    public override val route: String = "web_view_screen/{args}?screenName={screenName}"

    public override val style: DestinationStyle = DetailTransition

    @Composable
    public override fun DestinationScope<WebViewScreenDestinationNavArgs>.Content() {
        val args = navArgs as WebViewScreenDestinationNavArgs
        WebViewScreenContent(args.args, scopedDependency(this, ScopeDependencyKeys.defaultKey), args.screenName)
    }

    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("args") {
                type = WebViewParamArgs.navType
            },
            navArgument("screenName") {
                type = IntNavTypes.intType
            },
        )


    public override val deepLinks: List<NavDeepLink>
      get() = emptyList()


    /**
     * Both arguments are required. A missing args or screenName throws RuntimeException instead of
     * yielding partial navigation args.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): WebViewScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    public override fun argsFrom(bundle: Bundle?): WebViewScreenDestinationNavArgs {
        val args = WebViewParamArgs.navType.safeGet("args", bundle) as WebViewParam?
                ?: throw RuntimeException("'args' argument is mandatory, but was not present!")

        val screenName = IntNavTypes.intType.safeGet("screenName", bundle) as Int?
                ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")

        return WebViewScreenDestinationNavArgs(
            args = args, screenName = screenName
        )
    }

    public override fun invoke(navArgs: WebViewScreenDestinationNavArgs): Direction =
        buildRoute(navArgs.args, navArgs.screenName)

    /**
     * JvmStatic lets Java callers reach buildRoute directly on the object, without going through
     * INSTANCE.
     */
    @JvmStatic
    public fun buildRoute(
        args: WebViewParam,
        screenName: Int,
    ): Direction {
        val argsNavType = WebViewParamArgs.navType
        // The serialized parameter is passed through RouteEncoding before being placed in the path
        // segment that route declares for it.
        val argsArg = if (args == null) "%02null%03" else RouteEncoding.encode(argsNavType.serializer.serialize(args))
        val screenNameArg = IntNavTypes.intType.serializeValue(screenName)
        return Direction("$baseRoute/$argsArg?screenName=$screenNameArg")
    }

    override fun toString(): String = "WebViewScreenDestination"
}
