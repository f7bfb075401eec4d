/*
 * Registers a compose-destinations screen that shows IconButtonScreen under the fixed route
 * "icon_button_screen", with no arguments or deep links, entered with the DetailTransition style.
 * Because it takes no arguments, the object serves as its own Direction, and reading arguments
 * from any Bundle, even null, yields Unit.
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
import no.norsatix.tienda.feature.debug.design.forms.IconButtonScreen

object IconButtonScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "icon_button_screen"
    override val route: String = "icon_button_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Passes the scope's navigator to the screen so the screen can navigate onward.
        IconButtonScreen(destinationsNavigator)
    }

    override operator fun invoke(navArgs: Unit): Direction = this

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override fun toString(): String = "IconButtonScreenDestination"
}
