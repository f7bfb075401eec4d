/*
 * Navigation destination for the radio button design screen, with no arguments and no deep links.
 * Its route and base route are the same fixed string. Invoking it returns the object itself as the
 * direction, and its content renders RadioButtonScreen with the scope's navigator.
 */
package com.belretec.messenger.support
import com.ramcosta.composedestinations.spec.DestinationStyle

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import no.norsatix.tienda.feature.debug.design.forms.RadioButtonScreen

object RadioButtonScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "radio_button_screen"
    override val route: String = "radio_button_screen"
    override val arguments: List<NamedNavArgument> =
        emptyList()
    override val deepLinks: List<NavDeepLink> =
        emptyList()
    override val style: DestinationStyle
        get() = DestinationStyle.Default

    /**
     * There are no arguments, so any bundle is ignored, null included.
     */
    override fun argsFrom(bundle: Bundle?) {
        return
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        RadioButtonScreen(destinationsNavigator)
    }

    /**
     * With Unit args, every call yields the same singleton Direction.
     */
    override fun invoke(navArgs: Unit): Direction {
        return this
    }

    override fun toString(): String {
        return "RadioButtonScreenDestination"
    }
}
