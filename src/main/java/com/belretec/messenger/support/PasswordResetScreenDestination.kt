/*
 * Navigation destination for the password reset screen. `invoke` builds a route by serializing the
 * two arguments with `passwordResetNavType` and `booleanNavType`. `argsFrom` reads the same keys
 * back from a Bundle or SavedStateHandle into PasswordResetArgs. `Content` hands those arguments
 * to PasswordResetScreen. The key names and nav types must match across the route template,
 * `arguments`, `argsFrom` and `invoke`, or the values will not round-trip.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.app.navigation.model.PasswordReset
import no.norsatix.tienda.feature.authentication.screen.PasswordResetScreen

data class PasswordResetArgs(
    val param: PasswordReset,
    val isFullScreen: Boolean = true,
)

object PasswordResetScreenDestination : TypedDestinationSpec<PasswordResetArgs> {
    override val baseRoute: String = "password_reset_screen"

    /**
     * The placeholder names must equal the `navArgument` names below and the keys read in
     * `argsFrom`.
     */
    override val route: String = "$baseRoute?param={param}&isFullScreen={isFullScreen}"

    override val style: DestinationStyle = DestinationStyle.Default

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("param") {
                type = passwordResetNavType
            },
            navArgument("isFullScreen") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<PasswordResetArgs>.Content() {
        PasswordResetScreen(navigator = destinationsNavigator, param = navArgs.param, isFullScreen = navArgs.isFullScreen)
    }

    /**
     * Neither argument has a fallback here. A missing key throws RuntimeException, and the default
     * of true for `isFullScreen` applies only when a Direction is being built.
     */
    override fun argsFrom(bundle: Bundle?): PasswordResetArgs {
        val param = passwordResetNavType.safeGet(bundle, "param")
            ?: throw RuntimeException("'param' argument is not mandatory and not nullable but was not present!")
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return PasswordResetArgs(param, isFullScreen)
    }

    /**
     * Flattens the handle into a bundle, so the same presence rules apply.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): PasswordResetArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Delegates to the operator below so both entry points produce the same route string.
     */
    override fun invoke(navArgs: PasswordResetArgs): Direction = with(navArgs) { invoke(param, isFullScreen) }

    operator fun invoke(
        param: PasswordReset,
        isFullScreen: Boolean = true,
    ): Direction = Direction("$baseRoute?param=${passwordResetNavType.serializeValue(param)}&isFullScreen=${booleanNavType.serializeValue(isFullScreen)}")

    override fun toString(): String = "PasswordResetScreenDestination"
}
