package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.onboarding.OnboardingPreviewScreen

object OnboardingPreviewDestination : ComposeDestinationBase(), ComposeDestination, NavDestinationArgs {
    private val transition = DetailTransition

    /**
     * Takes no arguments, so invoke returns this singleton.
     */
    override fun invoke(args: Unit): NavDestinationArgs {
        return this
    }

    /**
     * Nothing to read: the destination has no arguments.
     */
    override fun argsFrom(bundle: Bundle) {
    }

    @Composable
    override fun ComposeNavBackStackEntry.Content() {
        OnboardingPreviewScreen(navigator())
    }

    override fun getArguments(): List<Any> {
        return emptyList()
    }

    override fun getDeepLinks(): List<Any> {
        return emptyList()
    }

    override val baseRoute: String = "onboarding_preview_screen"
    /**
     * Equal to baseRoute, since no argument placeholders are appended.
     */
    override val route: String = "onboarding_preview_screen"

    override fun getTransition(): TransitionSpec {
        return this.transition
    }

    override fun toString(): String {
        // Returns the screen's name, not the object's name.
        return "OnboardingPreviewScreenDestination"
    }
}
