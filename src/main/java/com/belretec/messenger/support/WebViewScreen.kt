/*
 * Describes the web view as a navigation destination whose route carries a serialized WebViewParam
 * in the path and an Int screenName query argument. Content passes both to the web view screen
 * along with a navigator that can send a Boolean result back. argsFrom rebuilds both values from a
 * Bundle or SavedStateHandle, and invoke serializes them into a Direction.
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
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.webview.ui.WebViewScreen as WebViewScreenContent

object WebViewScreen : TypedDestinationSpec<WebViewScreenDestinationNavArgs> {
    override val baseRoute: String = "web_view_screen"

    override val route: String = "$baseRoute/{args}?screenName={screenName}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("args") {
                // Uses a custom nav type so the WebViewParam can be written into and read back
                // from the path segment.
                type = webViewParamNavType
            },
            navArgument("screenName") {
                // No defaultValue is declared here, so argsFrom throws if the bundle lacks
                // screenName; the default lives only in invoke.
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<WebViewScreenDestinationNavArgs>.Content() {
        // resultBackNavigator lets this screen return a Boolean to the previous destination.
        WebViewScreenContent(navArgs.args, resultBackNavigator<Boolean>(booleanNavType), navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): WebViewScreenDestinationNavArgs {
        val args = webViewParamNavType.safeGet(bundle, "args")
            ?: throw RuntimeException("'args' argument is mandatory but was not present!")
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return WebViewScreenDestinationNavArgs(args, screenName)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): WebViewScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: WebViewScreenDestinationNavArgs): Direction = with(navArgs) { invoke(args, screenName) }

    /**
     * For example, invoke(param) yields web_view_screen/<serialized param>?screenName=<webview
     * id>.
     */
    operator fun invoke(
        args: WebViewParam,
        screenName: Int = R.string.analytics_screen_webview,
    ): Direction = Direction("$baseRoute/${webViewParamNavType.serializeValue(args)}?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "WebViewScreenDestination"
}
