/*
 * Describes a navigation destination for the onboarding preview screen. It takes no arguments and
 * has no deep links, uses DetailTransition as its style, and renders OnboardingPreviewScreen with
 * the scope's navigator.
 */
package com.belretec.messenger.support
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.onboarding.OnboardingPreviewScreen

object OnboardingPreviewDestination : DirectionDestinationSpec {
    private val transition = DetailTransition

    /**
     * With Unit arguments, the destination serves as its own Direction.
     */
    override fun invoke(args: Unit): Direction {
        return this
    }

    /**
     * There are no arguments to read, so the bundle is ignored, even when it is null.
     */
    override fun argsFrom(bundle: Bundle?) {
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        OnboardingPreviewScreen(destinationsNavigator)
    }

    override val arguments: List<NamedNavArgument> get() {
        return emptyList()
    }

    override val deepLinks: List<NavDeepLink> get() {
        return emptyList()
    }

    /**
     * baseRoute and route are the same string, because no argument placeholders are appended.
     */
    override val baseRoute: String = "onboarding_preview_screen"
    override val route: String = "onboarding_preview_screen"

    override val style: DestinationStyle get() {
        return this.transition
    }

    override fun toString(): String {
        // The debug name differs from the object's own name.
        return "OnboardingPreviewScreenDestination"
    }
}
