package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.login.LoginScreen

object LoginFormScreen : TypedDestinationSpec<LoginScreenNavArgs> {
    override val baseRoute: String = "login_screen"

    /**
     * Query parameter names here must match those in arguments and in the route built by invoke.
     */
    override val route: String = "login_screen?screenName={screenName}&isFullScreen={isFullScreen}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() =
            listOf(
                navArgument(
                    name = "screenName",
                    builder = { type = NavType.IntType },
                ),
                navArgument(
                    name = "isFullScreen",
                    builder = { type = NavType.BoolType },
                ),
            )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    @Composable
    override fun DestinationScope<LoginScreenNavArgs>.Content() {
        // The cast assumes the destinationsNavigator's arguments were produced by argsFrom for this destination.
        val args =
            navArgs.value as LoginScreenNavArgs

        LoginScreen(
            scope = destinationsNavigator,
            screenName = args.screenName,
            isFullScreen = args.isFullScreen,
        )
    }

    /**
     * A missing argument throws rather than falling back to the defaults of invoke.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): LoginScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(
        bundle: Bundle,
    ): LoginScreenNavArgs =
        LoginScreenNavArgs(
            screenName =
                IntNavArgType.safeGet("screenName", bundle) ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!"),
            isFullScreen =
                BooleanNavArgType.safeGet("isFullScreen", bundle) ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!"),
        )

    /**
     * By default this opens full screen and reports the login analytics screen name.
     */
    operator fun invoke(
        screenName: Int = R.string.analytics_screen_login,
        isFullScreen: Boolean = true,
    ): Direction {
        // Values are serialized with the same nav arg types that argsFrom reads them back with.
        val screenNameValue = IntNavArgType.serializeValue(screenName)
        val isFullScreenValue = BooleanNavArgType.serializeValue(isFullScreen)
        return Direction("$baseRoute?screenName=$screenNameValue&isFullScreen=$isFullScreenValue")
    }

    /**
     * Delegating keeps typed and positional navigation producing the same route string.
     */
    override fun invoke(navArgs: LoginScreenNavArgs): Direction = invoke(navArgs.screenName, navArgs.isFullScreen)

    override fun toString(): String = "LoginScreenDestination"
}
