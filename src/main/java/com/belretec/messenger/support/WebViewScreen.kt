package com.belretec.messenger.support

import androidx.compose.runtime.Composable
import android.os.Bundle
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.webview.ui.WebViewScreen as WebViewScreenContent

public object WebViewScreen : ComposeDestinationBase(), ComposableDestination<WebViewScreenDestinationNavArgs> {
    public override val baseRoute: String = "web_view_screen"

    /**
     * args is a path segment and screenName is a query parameter. buildRoute has to emit both in
     * this shape for argsFrom to parse them.
     */
    public override val route: String = "web_view_screen/{args}?screenName={screenName}"

    public override val transition: TransitionSpec = DetailTransition

    @Composable
    public override fun ComposeNavBackStackEntry.Content() {
        val args = lazyComponent.value as WebViewScreenDestinationNavArgs
        WebViewScreenContent(args.args, scopedDependency(this, ScopeDependencyKeys.defaultKey), args.screenName)
    }

    public override val arguments: List<NamedArgument>
        get() = listOf(
            navArgument("args") {
                type = WebViewParamArgs.navType
            },
            navArgument("screenName") {
                type = IntNavTypes.intType
            },
        )


    public override val deepLinks: List<NavLink>
      get() = emptyList()


    /**
     * Both arguments are required. A missing args or screenName throws RuntimeException instead of
     * yielding partial navigation args.
     */
    public override fun argsFrom(bundle: Bundle?): WebViewScreenDestinationNavArgs {
        val args = WebViewParamArgs.navType.safeGet("args", bundle) as WebViewParam?
                ?: throw RuntimeException("'args' argument is mandatory, but was not present!")

        val screenName = IntNavTypes.intType.safeGet("screenName", bundle) as Int?
                ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")

        return WebViewScreenDestinationNavArgs(
            args = args, screenName = screenName
        )
    }

    public override fun invoke(navArgs: WebViewScreenDestinationNavArgs): RouteDirection =
        buildRoute(navArgs.args, navArgs.screenName)

    /**
     * JvmStatic lets Java callers reach buildRoute directly on the object, without going through
     * INSTANCE.
     */
    @JvmStatic
    public fun buildRoute(
        args: WebViewParam,
        screenName: Int,
    ): NavigationTarget {
        val argsNavType = WebViewParamArgs.navType
        // The serialized parameter is passed through RouteEncoding before being placed in the path
        // segment that route declares for it.
        val argsArg = if (args == null) "%02null%03" else RouteEncoding.encode(argsNavType.serializer.serialize(args))
        val screenNameArg = IntNavTypes.intType.serializeValue(screenName)
        return NavigationTarget("$baseRoute/$argsArg?screenName=$screenNameArg")
    }

    override fun toString(): String = "WebViewScreenDestination"
}
