/*
 * Registers an argument-free navigation destination that shows CheckBoxScreen under a fixed route,
 * using DetailTransition as its style. Navigation runs Content inside a DestinationScope, whose
 * destinationsNavigator is passed on to the screen.
 */
package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.forms.CheckBoxScreen

object CheckBoxScreenDestination : DirectionDestinationSpec {
    override val route: String = "check_box_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override val style: DestinationStyle = DetailTransition
    override val baseRoute: String = "check_box_screen"

    /**
     * Reads nothing, because the destination takes no arguments, so a null or empty bundle gives
     * the same result.
     */
    override fun argsFrom(bundle: Bundle?) {
        return
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        CheckBoxScreen(destinationsNavigator)
    }

    /**
     * Returns this same object for the Unit argument, so every direction to this screen uses the
     * one fixed route.
     */
    override operator fun invoke(navArgs: Unit) = apply { }

    override fun toString(): String {
        return "CheckBoxScreenDestination"
    }

}
