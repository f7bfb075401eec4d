/*
 * Declares a dialog navigation destination for the onboarding screen with one boolean argument,
 * isFullScreen, carried as a query parameter. Directions serialize the flag into the route.
 * Arguments are read back from a bundle or a saved state handle into FullScreenArgs before the
 * screen content receives them.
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
import no.norsatix.tienda.feature.onboarding.OnboardingDialogScreen

data class FullScreenArgs(
    val isFullScreen: Boolean = true,
)

object OnboardingDialogDestination : TypedDestinationSpec<FullScreenArgs> {
    override val baseRoute: String = "onboarding_dialog_screen"

    /**
     * The braced placeholder must match the argument name declared below and read in argsFrom.
     */
    override val route: String = "$baseRoute?isFullScreen={isFullScreen}"

    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isFullScreen") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<FullScreenArgs>.Content() {
        OnboardingDialogScreen(destinationsNavigator, navArgs.isFullScreen)
    }

    override fun argsFrom(bundle: Bundle?): FullScreenArgs {
        // Throws when the bundle lacks the flag; the true defaults on FullScreenArgs and invoke do
        // not apply when parsing.
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return FullScreenArgs(isFullScreen)
    }

    /**
     * Converts saved state to a bundle, so both entry points share one parsing path and the same
     * error.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): FullScreenArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Delegates to the operator below, so a Direction built from args and one built from a plain
     * boolean produce the same route.
     */
    override fun invoke(navArgs: FullScreenArgs): Direction = with(navArgs) { invoke(isFullScreen) }

    operator fun invoke(
        isFullScreen: Boolean = true,
    ): Direction = Direction("$baseRoute?isFullScreen=${booleanNavType.serializeValue(isFullScreen)}")

    override fun toString(): String = "OnboardingDialogScreenDestination"
}
