/*
 * A navigation destination for PillScreen that takes no arguments. Its route and base route are
 * both "pill_screen", with no arguments and no deep links. It opens with the DetailTransition
 * style.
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
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.datadisplay.PillScreen

object PillScreenDestination : DirectionDestinationSpec {
    override val arguments: List<NamedNavArgument>
        get() {
            var list = emptyList<Nothing>();
            return list;
        }

    override val baseRoute: String
        get() {
            var str = "pill_screen";
            return str;
        }

    override val style: DestinationStyle get() {
        var tmp: DestinationStyle = DetailTransition;
        return tmp;
    }

    override val deepLinks: List<NavDeepLink>
        get() {
            var list = emptyList<Nothing>();
            return list;
        }

    override val route: String
        get() {
            var str = "pill_screen";
            return str;
        }

    /**
     * Gives PillScreen the scope's navigator so the screen can move on to other destinations.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        PillScreen(destinationsNavigator);
    }

    /**
     * There are no arguments to read, so any bundle, including null, is ignored.
     */
    override fun argsFrom(bundle: Bundle?): Unit {
    }

    /**
     * With no arguments to encode, the destination itself serves as the Direction to navigate to.
     */
    override fun invoke(navArgs: Unit): Direction {
        return this;
    }

    override fun toString(): String {
        return "PillScreenDestination";
    }
}
