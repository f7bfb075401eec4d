package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.navigation.model.PasswordReset
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.password.PasswordResetScreen

/**
 * Navigation destination for the password reset screen; both route arguments are required and
 * non-null, and the route template must match the names used in arguments and argsFrom.
 */
object PasswordResetScreenDestination : DirectionDestinationSpec {

    public override val route: String =
        "password_reset_screen?param={param}&isFullScreen={isFullScreen}"

    public override val baseRoute: String = "password_reset_screen"

    /**
     * Builds a concrete route by encoding param through the nav type serializer; isFullScreen is
     * appended last by RouteTargets.fromBuilder after the trailing "&isFullScreen=".
     */
    public fun buildRoute(param: PasswordReset = PasswordReset(), isFullScreen: Boolean = true): Direction {
        val navType = RouteConstants.passwordResetRoute
        // param is non-null by type, so this branch is never taken by Kotlin callers.
        val paramValue = if (param == null) {
            "%02null%03"
        } else {
            RouteEncoding.encode(navType.serializer.serialize(param))
        }
        val fullScreenValue = DefaultConfig.defaultConfig.serializeValue(isFullScreen)
        val builder = StringBuilder()
        StringBuilders.appendParts(builder, baseRoute, "?param=", paramValue, "&isFullScreen=")
        return RouteTargets.fromBuilder(fullScreenValue, builder)
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("param") {
                type = RouteConstants.passwordResetRoute
                nullable = false
            }, navArgument("isFullScreen") {
                type = DefaultConfig.defaultConfig
                nullable = false
            })

    override val deepLinks: List<NavDeepLink> = listOf()

    public override val style: DestinationStyle =
        DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val args = argsState.value as PasswordResetArgs
        PasswordResetScreen(
            navigator = destinationsNavigator, param = args.param, isFullScreen = args.isFullScreen
        )
    }

    /**
     * Reads both arguments back from the bundle; a missing value throws RuntimeException rather
     * than falling back to a default.
     */
    override fun argsFrom(bundle: Bundle?): PasswordResetArgs {
        return PasswordResetArgs(
            param = RouteConstants.passwordResetRoute.get(
                "param", bundle
            ) as PasswordReset? ?: throw RuntimeException("'param' argument is not mandatory and not nullable but was not present!"), isFullScreen = DefaultConfig.defaultConfig.get(
                "isFullScreen", bundle
            ) as Boolean? ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        )
    }

    /**
     * navArgs must be PasswordResetArgs, otherwise the cast throws ClassCastException.
     */
    override fun invoke(navArgs: Any): Direction {
        val castedArgs = navArgs as PasswordResetArgs
        return buildRoute(param = castedArgs.param, isFullScreen = castedArgs.isFullScreen)
    }

    override fun toString(): String = "PasswordResetScreenDestination"
}
