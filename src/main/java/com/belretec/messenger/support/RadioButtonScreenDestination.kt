package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import no.norsatix.tienda.feature.debug.design.forms.RadioButtonScreen

/**
 * This route has no arguments, so argsFrom reads nothing and invoke returns the singleton itself.
 */
object RadioButtonScreenDestination : DestinationBase(), ComposableDestination, NavDestinationArgs {
    override val baseRoute: String = "radio_button_screen"
    override val route: String = "radio_button_screen"
    override val arguments: List<NamedNavArgument> =
        emptyList()
    override val deepLinks: List<NavDeepLink> =
        emptyList()
    override val destinationOptions: DestinationStyleSpec
        get() = DefaultDestinationStyle

    override fun argsFrom(bundle: Bundle?) {
        return
    }

    @Composable
    override fun NavDestinationScope.Content() {
        RadioButtonScreen(navigator())
    }

    override fun invoke(navArgs: Unit): NavDestinationArgs {
        return this
    }

    /**
     * Returns the fixed name rather than an identity-based default.
     */
    override fun toString(): String {
        return "RadioButtonScreenDestination"
    }
}
