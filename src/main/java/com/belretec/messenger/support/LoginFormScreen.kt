/*
 * Defines the navigation destination for the login screen, which carries an Int screenName and a
 * Boolean isFullScreen as route query parameters. invoke serializes both values into a Direction.
 * On arrival, argsFrom reads them back from a Bundle or SavedStateHandle, and Content passes them
 * to LoginScreen together with the navigator.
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
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.login.LoginScreen

object LoginFormScreen : TypedDestinationSpec<LoginScreenDestinationNavArgs> {
    override val baseRoute: String = "login_screen"

    /**
     * The names in braces must match the argument names declared below and the keys read in
     * argsFrom, or the values will not be found.
     */
    override val route: String = "$baseRoute?screenName={screenName}&isFullScreen={isFullScreen}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("screenName") {
                type = intNavType
            },
            navArgument("isFullScreen") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<LoginScreenDestinationNavArgs>.Content() {
        LoginScreen(destinationsNavigator, navArgs.screenName, navArgs.isFullScreen)
    }

    override fun argsFrom(bundle: Bundle?): LoginScreenDestinationNavArgs {
        // If safeGet yields null, the destination fails with a RuntimeException instead of falling
        // back to the defaults that invoke offers.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return LoginScreenDestinationNavArgs(screenName, isFullScreen)
    }

    /**
     * Converting the saved state to a Bundle lets both entry points share the same parsing and
     * error handling.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): LoginScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: LoginScreenDestinationNavArgs): Direction = with(navArgs) { invoke(screenName, isFullScreen) }

    /**
     * Callers may omit both arguments; they then get the login analytics string resource id and
     * full-screen mode.
     */
    operator fun invoke(
        screenName: Int = R.string.analytics_screen_login,
        isFullScreen: Boolean = true,
    ): Direction = Direction("$baseRoute?screenName=${intNavType.serializeValue(screenName)}&isFullScreen=${booleanNavType.serializeValue(isFullScreen)}")

    override fun toString(): String = "LoginScreenDestination"
}
