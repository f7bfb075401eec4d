/*
 * Registers OnboardingPopUpPreviewScreen as a destination that takes one boolean, isEnabled,
 * carried in the route's query string. invoke builds the route from a value. argsFrom reads the
 * value back from the bundle or SavedStateHandle into
 * OnboardingPopUpPreviewScreenDestinationNavArgs. Content then hands it to the screen together
 * with the navigator.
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
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.onboarding.OnboardingPopUpPreviewScreen

/**
 * Defaults to true, the same default invoke uses, so a direction and nav args built without a
 * value agree.
 */
data class OnboardingPopUpPreviewScreenDestinationNavArgs(
    val isEnabled: Boolean = true,
)

object OnboardingPopUpPreviewScreenDestination : TypedDestinationSpec<OnboardingPopUpPreviewScreenDestinationNavArgs> {
    override val baseRoute: String = "onboarding_pop_up_preview_screen"

    /**
     * invoke fills the {isEnabled} placeholder and the navArgument below parses it, so all three
     * must use the same name.
     */
    override val route: String = "$baseRoute?isEnabled={isEnabled}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isEnabled") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<OnboardingPopUpPreviewScreenDestinationNavArgs>.Content() {
        OnboardingPopUpPreviewScreen(destinationsNavigator, navArgs.isEnabled)
    }

    override fun argsFrom(bundle: Bundle?): OnboardingPopUpPreviewScreenDestinationNavArgs {
        // No default is declared on the navArgument, so a bundle without the value reaches this
        // throw instead of falling back to true.
        val isEnabled = booleanNavType.safeGet(bundle, "isEnabled")
            ?: throw RuntimeException("'isEnabled' argument is not mandatory and not nullable but was not present!")
        return OnboardingPopUpPreviewScreenDestinationNavArgs(isEnabled)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): OnboardingPopUpPreviewScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: OnboardingPopUpPreviewScreenDestinationNavArgs): Direction = with(navArgs) { invoke(isEnabled) }

    operator fun invoke(
        isEnabled: Boolean = true,
    ): Direction = Direction("$baseRoute?isEnabled=${booleanNavType.serializeValue(isEnabled)}")

    override fun toString(): String = "OnboardingPopUpPreviewScreenDestination"
}
